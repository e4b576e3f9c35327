/*
 * Handles the load result for one image of a two-slot bulk share layout in a
 * BulkShareTwoImageHolder. On failure onError sets resource 2131166318 on the slot's
 * ImageFilterView and logs a numbered analytics event through the fragment's MainActivity when one
 * is returned.
 */
package app.share.inflate;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment;

import app.imageload.ImageLoadCallback;
import app.imageload.ImageResult;
import twoimages.BulkShareTwoImageHolder;
import app.holder.TaggedHolder;

public final class BulkShareErrorListenerTwo
implements ImageLoadCallback
{
	/**
	 * Zero-based; 0 selects image1, and any other value, including 1, 5 or -1, selects image2.
	 */
	public final int slot;
	public final BulkShareTwoImageHolder holder;
	public final FenneTraShareFragment fragment;

	public BulkShareErrorListenerTwo(BulkShareTwoImageHolder bulkShareTwoImageHolder, FenneTraShareFragment fragment1, int slotIndex)
	{
		slot = slotIndex;
		holder = bulkShareTwoImageHolder;
		fragment = fragment1;
	}

	private void onStartImage1() { }

	private void onStartImage2() { }

	private void onSuccessImage1(ImageResult result) { }

	private void onSuccessImage2(ImageResult result) { }

	@Override
	public void onSuccess(ImageResult result)
	{
		int slot = this.slot;
	}

	// Shows the fallback image in the failed slot and reports the failure.
	@Override
	public void onError()
	{
		// With only one explicit case, every slot except 0 reaches the default branch and reports
		// event 2.
		switch (slot)
		{
			case 0:
			{
				((ImageFilterView) ((TaggedHolder) holder.image1).value).setImageResource(2131166318);
				// A null activity skips only the event, because the image was updated just before.
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_1_glide_failed", true);
				return;
			}
			default:
			{
				((ImageFilterView) ((TaggedHolder) holder.image2).value).setImageResource(2131166318);
				MainActivity activity = fragment.getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_2_glide_failed", true);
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
