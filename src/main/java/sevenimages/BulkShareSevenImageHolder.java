package sevenimages;

/**
 * The image slots of the bulk share layout for 7 images (bulk_share_7_inflated_layout), in order; each slot
 * holds the slot's view holder, whose value is the image view. Read by the share screen's load-error listener.
 */
public final class BulkShareSevenImageHolder {
  public final Object image1;

  public final Object image2;

  public final Object image3;

  public final Object image4;

  public final Object image5;

  public final Object image6;

  public final Object image7;

  public BulkShareSevenImageHolder(final Object image1, final Object image2, final Object image3, final Object image4, final Object image5, final Object image6, final Object image7) {
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
  }
}
