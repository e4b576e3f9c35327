package app.home;

import android.net.Uri;
import android.util.Log;

import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import continuation.Continuation2;
import app.coroutines.internal.RestrictedSuspendLambda;
import intrinsics.CoroutineSingletons;
import coroutine.context.CoroutineScope;
import util.BundleUtils;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Closes the loading dialog, clears previews, then opens the next screen with resultUri, or with
 * originalUri when resultUri is null.
 */
public final class DownsizeResultCoroutine extends RestrictedSuspendLambda implements Function2 {

    public final HomeFragment fragment;
    public final Uri originalUri;
    public final Uri resultUri;

    public DownsizeResultCoroutine(HomeFragment fragment, Uri originalUri, Uri resultUri, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.originalUri = originalUri;
        this.resultUri = resultUri;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new DownsizeResultCoroutine(this.fragment, this.originalUri, this.resultUri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownsizeResultCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeFragment fragment = this.fragment;
        // An IllegalArgumentException from the dialog is swallowed so clearing and navigation
        // still run.
        try {
            if (fragment.getLoadingDialog() != null && fragment.getLoadingDialog().isShowing()) {
                fragment.getLoadingDialog().dismiss();
            }
        } catch (IllegalArgumentException unused) {
        }
        // Previews are cleared in both the success and the fallback path.
        fragment.clearPreviewImages();
        // Falls back to the original image when downsizing produced no result
        if (this.resultUri != null) {
            Log.d("HomeFragment", "Successful Downsizing");
            // Feature 4 picks one destination and all others the second. selectedFeature is reset
            // to 0 before navigating either way, and the image goes under "image_obj".
            if (fragment.selectedFeature == 4) {
                fragment.selectedFeature = 0;
                fragment.navigateToFragment(2131296345, 2131296502, BundleUtils.bundleOf(new Pair("image_obj", this.resultUri)));
            } else {
                fragment.selectedFeature = 0;
                fragment.navigateToFragment(2131296347, 2131296818, BundleUtils.bundleOf(new Pair("image_obj", this.resultUri)));
            }
        } else {
            Log.d("HomeFragment", "Un-Successful Downsizing");
            // Same routing as the success path, only with the original image.
            int i10 = fragment.selectedFeature;
            Uri uri = this.originalUri;
            if (i10 == 4) {
                fragment.selectedFeature = 0;
                fragment.navigateToFragment(2131296345, 2131296502, BundleUtils.bundleOf(new Pair("image_obj", uri)));
            } else {
                fragment.selectedFeature = 0;
                fragment.navigateToFragment(2131296347, 2131296818, BundleUtils.bundleOf(new Pair("image_obj", uri)));
            }
        }
        return Unit.INSTANCE;
    }
}
