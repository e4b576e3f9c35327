/*
 * Handles the load result for one image of a three-slot bulk share layout held in a
 * BulkShareThreeImageHolder. On failure onError writes resource 2131166318 into the
 * ImageFilterView picked by the fixed slot. It then logs a numbered analytics event when the
 * fragment returns a MainActivity; the other callbacks change nothing.
 */
package app.share.inflate;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment;

import app.imageload.ImageLoadCallback;
import app.imageload.ImageResult;
import app.holder.TaggedHolder;

public final class BulkShareErrorListenerRemote
implements ImageLoadCallback
{
	public final int slot;
	/**
	 * Views are read from fields b, c and d, so slot 0 uses b yet reports event 1; field a is not
	 * read in this class.
	 */
	public final threeimages.BulkShareThreeImageHolder holder;
	public final FenneTraShareFragment fragment;

	public BulkShareErrorListenerRemote(threeimages.BulkShareThreeImageHolder remoteConfigHolder, FenneTraShareFragment fragment1, int slotIndex)
	{
		slot = slotIndex;
		holder = remoteConfigHolder;
		fragment = fragment1;
	}

	private void onStartImage1() { }

	private void onStartImage2() { }

	private void onStartImage3() { }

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
		// Slot 0 maps to b and slot 1 to c, and any other value, such as 2 or -1, maps to d with
		// event 3.
		switch (slot)
		{
			case 0:
			{
				((ImageFilterView) ((TaggedHolder) holder.b).value).setImageResource(2131166318);
				// A null activity here skips only the logging, because the picture is already
				// replaced.
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_1_glide_failed", true);
				return;
			}
			case 1:
			{
				((ImageFilterView) ((TaggedHolder) holder.c).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_2_glide_failed", true);
				return;
			}
			default:
			{
				((ImageFilterView) ((TaggedHolder) holder.d).value).setImageResource(2131166318);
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
