/*
 * Maps a fixed slot index to one of six ImageFilterView fields in a TalneDorDao. When that slot's
 * load reports an error, it replaces the picture with resource 2131166318 before logging an
 * analytics event through the fragment's MainActivity. The event name carries the slot number plus
 * one, from bulk_share_img_1_glide_failed to bulk_share_img_6_glide_failed.
 */
package app.share.inflate;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import talnedor.TalneDorDao;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment;

import app.imageload.ImageLoadCallback;
import app.imageload.ImageResult;
import app.holder.TaggedHolder;

/**
 * Load callback for one image of the six-image bulk share layout, backed by a TalneDorDao holder.
 * Only a failed load changes anything.
 */
public final class BulkShareErrorListenerSix
implements ImageLoadCallback
{
	/**
	 * Zero-based and set once; values 0 to 4 pick image1 to image5, and any other value picks
	 * image6.
	 */
	public final int slot;
	/**
	 * Its image1 to image6 fields must each be a TaggedHolder whose value is an ImageFilterView,
	 * or the double cast in onError throws ClassCastException.
	 */
	public final TalneDorDao holder;
	/**
	 * Supplies the MainActivity for logging; a null activity is tolerated.
	 */
	public final FenneTraShareFragment fragment;

	public BulkShareErrorListenerSix(TalneDorDao talneDorDao, FenneTraShareFragment fragment1, int slotIndex)
	{
		slot = slotIndex;
		holder = talneDorDao;
		fragment = fragment1;
	}

	private void onStartImage1() { }

	private void onStartImage2() { }

	private void onStartImage3() { }

	private void onStartImage4() { }

	private void onStartImage5() { }

	private void onStartImage6() { }

	private void onSuccessImage1(ImageResult result) { }

	private void onSuccessImage2(ImageResult result) { }

	private void onSuccessImage3(ImageResult result) { }

	private void onSuccessImage4(ImageResult result) { }

	private void onSuccessImage5(ImageResult result) { }

	private void onSuccessImage6(ImageResult result) { }

	@Override
	public void onSuccess(ImageResult result)
	{
		int currentSlot = slot;
	}

	// Shows the fallback image in the failed slot and reports the failure.
	@Override
	public void onError()
	{
		// Example: slot 2 reaches the third case, so image3 gets the resource and event 3 is
		// logged, while slot 8 goes to default and marks image6.
		switch (slot)
		{
			case 0:
			{
				((ImageFilterView) ((TaggedHolder) holder.image1).value).setImageResource(2131166318);
				// The picture swap comes first, so when this returns null the user still sees the
				// replacement and only the event is lost.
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
			// Slot 5 and every unmatched index end here.
			default:
			{
				((ImageFilterView) ((TaggedHolder) holder.image6).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_6_glide_failed", true);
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
