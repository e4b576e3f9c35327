package twoimages;

/**
 * The image slots of the bulk share layout for 2 images (bulk_share_2_inflated_layout), in order; each slot
 * holds the slot's view holder, whose value is the image view. Read by the share screen's load-error listener.
 */
public final class BulkShareTwoImageHolder {
  public final Object image1;

  public final Object image2;

  public BulkShareTwoImageHolder(final Object image1, final Object image2) {
    this.image1 = image1;
    this.image2 = image2;
  }
}
