/*
 * Reacts to the result of loading one image into a five-slot bulk share layout held by a
 * BulkShareFiveImageHolder. The slot chosen at construction names the view. On failure onError
 * puts resource 2131166318 into that ImageFilterView, then reports an analytics event numbered
 * slot plus one, provided the fragment returns a MainActivity. onStart and onSuccess change
 * nothing visible.
 */
package app.share.inflate;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment;

import fiveimages.BulkShareFiveImageHolder;
import app.imageload.ImageLoadCallback;
import app.imageload.ImageResult;
import app.holder.TaggedHolder;

public final class BulkShareErrorListenerFive
implements ImageLoadCallback
{
	/**
	 * Zero-based; 0 to 3 map to image1 to image4, and any other value, such as 4, 9 or -1, lands
	 * in the default branch and uses image5 with event number 5.
	 */
	public final int slot;
	/**
	 * Each imageN must be a TaggedHolder wrapping an ImageFilterView, otherwise the casts in
	 * onError throw ClassCastException.
	 */
	public final BulkShareFiveImageHolder holder;
	public final FenneTraShareFragment fragment;

	public BulkShareErrorListenerFive(BulkShareFiveImageHolder bulkShareFiveImageHolder, FenneTraShareFragment fragment1, int slotIndex)
	{
		slot = slotIndex;
		holder = bulkShareFiveImageHolder;
		fragment = fragment1;
	}

	private void onStartImage1() { }

	private void onStartImage2() { }

	private void onStartImage3() { }

	private void onStartImage4() { }

	private void onStartImage5() { }

	private void onSuccessImage1(ImageResult result) { }

	private void onSuccessImage2(ImageResult result) { }

	private void onSuccessImage3(ImageResult result) { }

	private void onSuccessImage4(ImageResult result) { }

	private void onSuccessImage5(ImageResult result) { }

	@Override
	public void onSuccess(ImageResult result)
	{
		int currentSlot = slot;
	}

	// Shows the fallback image in the failed slot and reports the failure.
	@Override
	public void onError()
	{
		switch (slot)
		{
			case 0:
			{
				((ImageFilterView) ((TaggedHolder) holder.image1).value).setImageResource(2131166318);
				// A null activity skips only the analytics call, because the image has already
				// been swapped.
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
			// Catches every slot not matched above, so an out-of-range index still marks the last
			// image rather than doing nothing.
			default:
			{
				((ImageFilterView) ((TaggedHolder) holder.image5).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_5_glide_failed", true);
				return;
			}
		}
	}

	@Override
	public void onStart()
	{
		int currentSlot = slot;
	}
}
