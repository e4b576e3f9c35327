package threeimages;

/**
 * The image slots of the bulk share layout for 3 images (bulk_share_3_inflated_layout), in order; each slot
 * holds the slot's view holder, whose value is the image view. Read by the share screen's load-error listener.
 */
public final class BulkShareThreeImageHolder {
  public final Object b;

  public final Object c;

  public final Object d;

  public BulkShareThreeImageHolder(final Object b, final Object c, final Object d) {
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
