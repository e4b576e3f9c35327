/*
 * Runs on the home screen after a downsize step finishes. It closes the progress dialog, clears
 * the feature images, and opens the next screen with the downsized image, or with the original
 * image when resultUri is null. The destination pair depends on whether selectedFeature is 4, and
 * selectedFeature is reset to 0 on every path. invoke builds a fresh copy bound to the given
 * continuation and runs invokeSuspend, which has no suspension points and returns Unit.
 */
package app.home;

import android.net.Uri;
import android.util.Log;

import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownsizeResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeFragment fragment;
    public final Uri originalUri;
    public final Uri resultUri;

    public DownsizeResultCoroutine(HomeFragment fragment, Uri originalUri, Uri resultUri, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.originalUri = originalUri;
        this.resultUri = resultUri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownsizeResultCoroutine(this.fragment, this.originalUri, this.resultUri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument is only cast and never stored; the new copy carries just the
        // fragment and the two URIs.
        return ((DownsizeResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeFragment fragment = this.fragment;
        // The dialog may be null, and dismissing a dialog whose window is already gone throws
        // IllegalArgumentException. That exception is swallowed so that navigation below still
        // happens.
        try {
            if (fragment.getProgressDialog() != null && fragment.getProgressDialog().isShowing()) {
                fragment.getProgressDialog().dismiss();
            }
        } catch (IllegalArgumentException unused) {
        }
        fragment.clearFeatureImages();
        // Falls back to the original image when downsizing produced no result
        if (this.resultUri != null) {
            Log.d("HomeFragment", "Successful Downsizing");
            // Example: with selectedFeature 4 and a result, the first destination pair is used;
            // any other value, such as 2, uses the second pair.
            if (fragment.selectedFeature == 4) {
                fragment.selectedFeature = 0;
                fragment.navigateToFragment(2131296345, 2131296502, BundleKt.bundleOf(new Pair("image_obj", this.resultUri)));
            } else {
                fragment.selectedFeature = 0;
                fragment.navigateToFragment(2131296347, 2131296818, BundleKt.bundleOf(new Pair("image_obj", this.resultUri)));
            }
        } else {
            Log.d("HomeFragment", "Un-Successful Downsizing");
            // The branching matches the success path, but the bundle carries originalUri under the
            // same "image_obj" key.
            int i10 = fragment.selectedFeature;
            Uri uri = this.originalUri;
            if (i10 == 4) {
                fragment.selectedFeature = 0;
                fragment.navigateToFragment(2131296345, 2131296502, BundleKt.bundleOf(new Pair("image_obj", uri)));
            } else {
                fragment.selectedFeature = 0;
                fragment.navigateToFragment(2131296347, 2131296818, BundleKt.bundleOf(new Pair("image_obj", uri)));
            }
        }
        return Unit.INSTANCE;
    }
}
