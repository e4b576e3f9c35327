/*
 * Handles the result of loading one image into a seven-slot bulk share layout backed by a
 * BulkShareSevenImageHolder. A slot fixed at construction picks one of image1 to image7. When the
 * load fails, onError shows resource 2131166318 in that ImageFilterView and, if the fragment hands
 * back a MainActivity, logs an event numbered slot plus one.
 */
package app.share.inflate;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment;

import app.imageload.ImageLoadCallback;
import app.imageload.ImageResult;
import sevenimages.BulkShareSevenImageHolder;
import app.holder.TaggedHolder;

public final class BulkShareErrorListenerSeven
implements ImageLoadCallback
{
	/**
	 * Zero-based; 0 to 5 choose image1 to image6 directly, and every other value, including 6, 10
	 * or -1, is treated as the seventh slot.
	 */
	public final int slot;
	/**
	 * Each imageN must be a TaggedHolder whose value is an ImageFilterView, or onError throws
	 * ClassCastException.
	 */
	public final BulkShareSevenImageHolder holder;
	/**
	 * Used only to reach the MainActivity for analytics; its getMainActivity result may be null
	 * and is checked before logging.
	 */
	public final FenneTraShareFragment fragment;

	public BulkShareErrorListenerSeven(BulkShareSevenImageHolder bulkShareSevenImageHolder, FenneTraShareFragment fragment1, int slotIndex)
	{
		slot = slotIndex;
		holder = bulkShareSevenImageHolder;
		fragment = fragment1;
	}

	private void onStartImage1() { }

	private void onStartImage2() { }

	private void onStartImage3() { }

	private void onStartImage4() { }

	private void onStartImage5() { }

	private void onStartImage6() { }

	private void onStartImage7() { }

	private void onSuccessImage1(ImageResult result) { }

	private void onSuccessImage2(ImageResult result) { }

	private void onSuccessImage3(ImageResult result) { }

	private void onSuccessImage4(ImageResult result) { }

	private void onSuccessImage5(ImageResult result) { }

	private void onSuccessImage6(ImageResult result) { }

	private void onSuccessImage7(ImageResult result) { }

	@Override
	public void onSuccess(ImageResult result)
	{
		int slot = this.slot;
	}

	// Shows the fallback image in the failed slot and reports the failure.
	@Override
	public void onError()
	{
		// Example: slot 3 runs the fourth case, sets the resource on image4 and logs
		// bulk_share_img_4_glide_failed.
		switch (slot)
		{
			case 0:
			{
				((ImageFilterView) ((TaggedHolder) holder.image1).value).setImageResource(2131166318);
				// Looked up after setImageResource, so a null activity still leaves the
				// replacement picture in place.
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_1_glide_failed", true);
				return;
			}
			case 1:
			{
				((ImageFilterView) ((TaggedHolder) holder.image2).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_2_glide_failed", true);
				return;
			}
			case 2:
			{
				((ImageFilterView) ((TaggedHolder) holder.image3).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_3_glide_failed", true);
				return;
			}
			case 3:
			{
				((ImageFilterView) ((TaggedHolder) holder.image4).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_4_glide_failed", true);
				return;
			}
			case 4:
			{
				((ImageFilterView) ((TaggedHolder) holder.image5).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_5_glide_failed", true);
				return;
			}
			case 5:
			{
				((ImageFilterView) ((TaggedHolder) holder.image6).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_6_glide_failed", true);
				return;
			}
			// This is the default branch rather than case 6, so an index past the end never leaves
			// a failed image unmarked.
			default:
			{
				((ImageFilterView) ((TaggedHolder) holder.image7).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_7_glide_failed", true);
				return;
			}
		}
	}

	@Override
	public void onStart()
	{
		int slot = this.slot;
	}
}
