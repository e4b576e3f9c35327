/*
 * Handles image load failures for both a single-image bulk share view and a share preview. It
 * holds the holder and fragment as untyped references that onError casts according to the slot. On
 * failure the chosen view gets resource 2131166318, then an event is logged when the fragment
 * returns a MainActivity.
 */
package app.share.inflate;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.navigation.callbacks.BaseFragment;

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity;
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment;
import com.gardevex.aiphotoenhancer.ui.fragments.share.ShareFragment;

import app.databinding.ZoomImageBinding;
import app.imageload.ImageLoadCallback;
import app.imageload.ImageResult;
import singleimage.BulkShareSingleImageHolder;
import app.holder.TaggedHolder;

public final class ShareFragmentErrorListener
implements ImageLoadCallback
{
	public final int slot;
	/**
	 * Typed as Object, so a mismatch with the slot, such as a ZoomImageBinding with slot 0, throws
	 * ClassCastException in onError.
	 */
	public final Object holder;
	public final BaseFragment fragment;

	// The holder and fragment types depend on the slot: bulk share for 0 and 1, share preview otherwise.
	public ShareFragmentErrorListener(Object holder1, BaseFragment fragment1, int slotIndex)
	{
		slot = slotIndex;
		holder = holder1;
		fragment = fragment1;
	}

	private void onStartBulkPreview() { }

	private void onStartBulkPreviewSecondary() { }

	private void onStartSharePreview() { }

	private void onSuccessBulkPreview(ImageResult result) { }

	private void onSuccessBulkPreviewSecondary(ImageResult result) { }

	private void onSuccessSharePreview(ImageResult result) { }

	@Override
	public void onSuccess(ImageResult result)
	{
		int slot = this.slot;
	}

	/**
	 * Slots 0 and 1 run identical steps: both update image1 and log bulk_share_img_1_glide_failed.
	 */
	@Override
	public void onError()
	{
		switch (slot)
		{
			case 0:
			{
				((ImageFilterView) ((TaggedHolder) ((BulkShareSingleImageHolder) holder).image1).value).setImageResource(2131166318);
				MainActivity activity = ((FenneTraShareFragment) fragment).getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_1_glide_failed", true);
				return;
			}
			case 1:
			{
				((ImageFilterView) ((TaggedHolder) ((BulkShareSingleImageHolder) holder).image1).value).setImageResource(2131166318);
				MainActivity activity = ((FenneTraShareFragment) fragment).getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("bulk_share_img_1_glide_failed", true);
				return;
			}
			// Any slot other than 0 or 1, for example 2 or -1, takes this path.
			default:
			{
				((ZoomImageBinding) holder).zoomView.setImageResource(2131166318);
				// If a FenneTraShareFragment arrives with slot 2, this cast throws, but only after
				// the zoom view's image has already been set.
				MainActivity activity = ((ShareFragment) fragment).getMainActivity();
				if (activity != null)
					activity.logAnalyticsEvent("share_preview_fragment_glide_failed", true);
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
