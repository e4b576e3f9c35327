package singleimage;

/**
 * The image slots of the bulk share layout for 1 image (bulk_share_1_inflated_layout), in order; each slot
 * holds the slot's view holder, whose value is the image view. Read by the share screen's load-error listener.
 */
public final class BulkShareSingleImageHolder {
  public final Object image1;

  public BulkShareSingleImageHolder(final Object image1) {
    this.image1 = image1;
  }
}
