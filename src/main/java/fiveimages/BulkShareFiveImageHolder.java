package fiveimages;

/**
 * The image slots of the bulk share layout for 5 images (bulk_share_5_inflated_layout), in order; each slot
 * holds the slot's view holder, whose value is the image view. Read by the share screen's load-error listener.
 */
public final class BulkShareFiveImageHolder {
  public final Object image1;

  public final Object image2;

  public final Object image3;

  public final Object image4;

  public final Object image5;

  public BulkShareFiveImageHolder(final Object image1, final Object image2, final Object image3, final Object image4, final Object image5) {
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
  }
}
