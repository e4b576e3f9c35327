/*
 * Handles the load result for one image of a ten-slot bulk share layout whose views are the image1
 * to image10 fields of an EnhanceCreationStore. The zero-based slot given at construction selects
 * the view. onError sets resource 2131166318 on that ImageFilterView, then logs
 * bulk_share_img_N_glide_failed with N equal to slot plus one if the fragment returns a
 * MainActivity. Only onError has an effect: onStart and onSuccess read the slot and return.
 */
package app.share.inflate;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment;

import app.imageload.ImageLoadCallback;
import app.imageload.ImageResult;
import app.data2.EnhanceCreationStore;
import app.holder.TaggedHolder;

public final class BulkShareErrorListenerTen
implements ImageLoadCallback
{
	/**
	 * Range 0 to 9; slots 0 to 8 have their own case, and anything else, for instance 9, 12 or -3,
	 * uses image10 and event 10.
	 */
	public final int slot;
	/**
	 * Read only as a set of view holders here: each imageN is cast to TaggedHolder and its value
	 * to ImageFilterView, so any other stored type throws ClassCastException.
	 */
	public final EnhanceCreationStore holder;
	/**
	 * Used only for getMainActivity; a null result is handled by skipping the event.
	 */
	public final FenneTraShareFragment fragment;

	public BulkShareErrorListenerTen(EnhanceCreationStore enhanceCreationStore, FenneTraShareFragment fragment1, int slotIndex)
	{
		slot = slotIndex;
		holder = enhanceCreationStore;
		fragment = fragment1;
	}

	private void onStartImage1() { }

	private void onStartImage2() { }

	private void onStartImage3() { }

	private void onStartImage4() { }

	private void onStartImage5() { }

	private void onStartImage6() { }

	private void onStartImage7() { }

	private void onStartImage8() { }

	private void onStartImage9() { }

	private void onStartImage10() { }

	private void onSuccessImage1(ImageResult result) { }

	private void onSuccessImage2(ImageResult result) { }

	private void onSuccessImage3(ImageResult result) { }

	private void onSuccessImage4(ImageResult result) { }

	private void onSuccessImage5(ImageResult result) { }

	private void onSuccessImage6(ImageResult result) { }

	private void onSuccessImage7(ImageResult result) { }

	private void onSuccessImage8(ImageResult result) { }

	private void onSuccessImage9(ImageResult result) { }

	private void onSuccessImage10(ImageResult result) { }

	@Override
	public void onSuccess(ImageResult result)
	{
		int slot = this.slot;
	}

	// Shows the fallback image in the failed slot and reports the failure.
	@Override
	public void onError()
	{
		// Example: slot 7 enters case 7, updates image8 and logs bulk_share_img_8_glide_failed;
		// the number in the event name is one above the case label.
		switch (slot)
		{
			case 0:
			{
				((ImageFilterView) ((TaggedHolder) holder.image1).value).setImageResource(2131166318);
				// Fetched after the image is set, so the visible change happens even when no
				// activity is available.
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
			case 6:
			{
				((ImageFilterView) ((TaggedHolder) holder.image7).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_7_glide_failed", true);
				return;
			}
			case 7:
			{
				((ImageFilterView) ((TaggedHolder) holder.image8).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_8_glide_failed", true);
				return;
			}
			case 8:
			{
				((ImageFilterView) ((TaggedHolder) holder.image9).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_9_glide_failed", true);
				return;
			}
			// Covers slot 9 and every index outside 0 to 8, so an unexpected slot marks the last
			// image instead of being ignored.
			default:
			{
				((ImageFilterView) ((TaggedHolder) holder.image10).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_10_glide_failed", true);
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
