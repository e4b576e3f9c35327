/*
 * Handles the load result for one image of a nine-slot bulk share layout, whose views are the
 * image1 to image9 fields of a BulkShareImageHolders binding. The slot index does not follow field
 * order: slots 0 to 5 address image4 to image9, slots 6 and 7 wrap back to image1 and image2, and
 * any other slot falls to image3. onError swaps the addressed view's picture for resource
 * 2131166318. It then logs an event numbered after the field, not the slot, when the fragment
 * supplies a MainActivity.
 */
package app.share.inflate;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment;

import app.databinding.BulkShareImageHolders;
import app.imageload.ImageLoadCallback;
import app.imageload.ImageResult;
import app.holder.TaggedHolder;

public final class BulkShareErrorListenerNine
implements ImageLoadCallback
{
	/**
	 * Worked mapping: slot 0 gives image4 and event 4, slot 5 gives image9 and event 9, and slot 6
	 * gives image1 and event 1. The event number always equals the field number, so slot plus one
	 * does not give the label here.
	 */
	public final int slot;
	/**
	 * Each imageN field is cast to TaggedHolder and its value to ImageFilterView; a different type
	 * throws ClassCastException when that slot fails.
	 */
	public final BulkShareImageHolders holder;
	public final FenneTraShareFragment fragment;

	public BulkShareErrorListenerNine(BulkShareImageHolders bulkShareImageHolders, FenneTraShareFragment fragment1, int slotIndex)
	{
		slot = slotIndex;
		holder = bulkShareImageHolders;
		fragment = fragment1;
	}

	private void onStartImage4() { }

	private void onStartImage5() { }

	private void onStartImage6() { }

	private void onStartImage7() { }

	private void onStartImage8() { }

	private void onStartImage9() { }

	private void onStartImage1() { }

	private void onStartImage2() { }

	private void onStartImage3() { }

	private void onSuccessImage4(ImageResult result) { }

	private void onSuccessImage5(ImageResult result) { }

	private void onSuccessImage6(ImageResult result) { }

	private void onSuccessImage7(ImageResult result) { }

	private void onSuccessImage8(ImageResult result) { }

	private void onSuccessImage9(ImageResult result) { }

	private void onSuccessImage1(ImageResult result) { }

	private void onSuccessImage2(ImageResult result) { }

	private void onSuccessImage3(ImageResult result) { }

	@Override
	public void onSuccess(ImageResult result)
	{
		int slot = this.slot;
	}

	// Shows the fallback image in the failed slot and reports the failure.
	@Override
	public void onError()
	{
		// Any slot outside 0 to 7, including 8 and negatives, reaches the default branch and
		// touches image3.
		switch (slot)
		{
			case 0:
			{
				((ImageFilterView) ((TaggedHolder) holder.image4).value).setImageResource(2131166318);
				// Fetched after the image change, so a missing activity drops only the analytics
				// event.
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_4_glide_failed", true);
				return;
			}
			case 1:
			{
				((ImageFilterView) ((TaggedHolder) holder.image5).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_5_glide_failed", true);
				return;
			}
			case 2:
			{
				((ImageFilterView) ((TaggedHolder) holder.image6).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_6_glide_failed", true);
				return;
			}
			case 3:
			{
				((ImageFilterView) ((TaggedHolder) holder.image7).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_7_glide_failed", true);
				return;
			}
			case 4:
			{
				((ImageFilterView) ((TaggedHolder) holder.image8).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_8_glide_failed", true);
				return;
			}
			case 5:
			{
				((ImageFilterView) ((TaggedHolder) holder.image9).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_9_glide_failed", true);
				return;
			}
			// Slot 6 starts the wrap-around: the seventh slot addresses the first image field.
			case 6:
			{
				((ImageFilterView) ((TaggedHolder) holder.image1).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_1_glide_failed", true);
				return;
			}
			case 7:
			{
				((ImageFilterView) ((TaggedHolder) holder.image2).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_2_glide_failed", true);
				return;
			}
			// Slot 8, the ninth slot, lands here and so marks image3 with event 3.
			default:
			{
				((ImageFilterView) ((TaggedHolder) holder.image3).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_3_glide_failed", true);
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
