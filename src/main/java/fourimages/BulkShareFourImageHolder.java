package fourimages;

/**
 * The image slots of the bulk share layout for 4 images (bulk_share_4_inflated_layout), in order; each slot
 * holds the slot's view holder, whose value is the image view. Read by the share screen's load-error listener.
 */
public final class BulkShareFourImageHolder {
  public final Object a;

  public final Object b;

  public final Object c;

  public final Object d;

  public BulkShareFourImageHolder(final Object a, final Object b, final Object c, final Object d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
