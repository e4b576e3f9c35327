/*
 * Turns one callback into about twenty different ones: invoke reads the integer selector and runs
 * the matching private handler with the incoming value. Each handler casts the untyped target,
 * source and extra slots to the types it needs, so the caller must pair a selector with objects of
 * exactly those types. Most handlers follow one of a few shapes: react to an ad outcome and then
 * continue or fall back, undo state after a cancelled enhancement, finish a result by storing it
 * and navigating, or build a share. A wrong pairing is caught only when invoke runs, as a
 * ClassCastException, and not when the object is built.
 */
package app.callbacks

import A5.e_2
import A9.q_2
import app.semaphore.SwitchCallback
import app.ads2.InterstitialAds
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w_2
import app.bulkedit.dismissThenNotifyTrueCoroutine
import app.fennetra.insertEnhancedImage
import com.gardevex.aiphotoenhancer.App
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.TalneDorResult
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen
import com.gardevex.aiphotoenhancer.ui.fragments.share.ShareFragment
import config.AppConfig
import app.data.l_2
import app.databinding.FragmentSavedBinding
import app.enhancer.dialog.ImageEnhanceDialog
import app.selvadex.RefreshCoroutine
import templates.FaceSwapService
import app.state.ImageViewModel
import java.io.File
import kotlin.jvm.internal.Lambda
import app.util.BundleUtils
import s0.k_2
import u0.f_2
import app.util.isNetworkAvailable
import app.util.logValue
import app.bitmap.shareImage
import coroutine.context.J_2
import coroutine.context.U_2
import x9.h_2
import x9.n_2

/**
 * Needed because handlers cast Any? slots to generic types such as Function1<Any?, Any?>,
 * Function2 and ArrayList<Pair<*, *>>, which cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class ResultCallback : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Chooses the handler in invoke. Values 0 to 19 each have their own branch, and any other
     * value, negative ones included, goes to shareResultImage.
     */
    val selector: Int
    /**
     * The roles of target, source and extra change with the selector. For selector 1, target is
     * the fragment, source the continuation and extra the activity. For selector 6, target is the
     * fragment, source the activity and extra the continuation.
     */
    val target: Any?
    val source: Any?
    val extra: Any?

    constructor(fragment: EldeRoResultFragment, callback: Function1<*, *>, activity: FragmentActivity) : super(1) {
        // Fixes routing to onEldeRoSaveAd, which reads the continuation from source and the
        // activity from extra, matching the slots filled here.
        this.selector = 1
        this.target = fragment
        this.source = callback
        this.extra = activity
    }

    /**
     * Fixes routing to onBulkImageEnhanced. Unlike the other convenience constructor, the activity
     * goes in source and the callback in extra, because that is where the handler reads them.
     */
    constructor(fragment: FenneTraEditFragment, activity: Activity, callback: Function1<*, *>) : super(1) {
        this.selector = 6
        this.target = fragment
        this.source = activity
        this.extra = callback
    }

    /**
     * General form. Nothing is checked here; a selector whose handler casts to different types
     * fails only when invoke runs.
     */
    constructor(target: Any?, source: Any?, extra: Any?, selector: Int) : super(1) {
        this.selector = selector
        this.target = target
        this.source = source
        this.extra = extra
    }

    /**
     * The value is cast to the handler's parameter type before the call. Numeric selectors accept
     * any Number and truncate it, so 2.9 becomes 2. Only selectors 4, 7, 13 and the fallback
     * accept null; a null reaching any other branch throws.
     */
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> applyRemoteConfig()
            1 -> onEldeRoSaveAd(value as Boolean)
            2 -> onBgRemoved(value as TalneDorResult)
            3 -> onTalneDorSaveAd(value as Boolean)
            4 -> onActorCompleted(value as Throwable?)
            5 -> onBulkEnhanceStatus((value as Number).toInt())
            6 -> onBulkImageEnhanced((value as Number).toInt())
            7 -> shareBulkImages(value as String?)
            8 -> onEditImageAd((value as Number).toInt())
            9 -> onGalbeRioAd((value as Number).toInt())
            10 -> onGalbeRioEnhanceCancelled(value as String)
            11 -> onGalbeRioAdResult(value as Boolean)
            12 -> onGalbeRioSaveAd(value as Boolean)
            13 -> onViewLifecycleOwnerChanged(value as w_2?)
            14 -> onColorizeEnhanceCancelled(value as String)
            15 -> onColorizeSaveAd(value as Boolean)
            16 -> onPreviewEnhanceCancelled(value as String)
            17 -> onPreviewSaveAd(value as Boolean)
            18 -> onSyveFenAdResult(value as Boolean)
            19 -> onSyveFenSaveAd(value as Boolean)
            else -> shareResultImage(value as String?)
        }
        // Every branch returns Unit, so a caller can't tell which handler ran or whether it
        // continued.
        return Unit
    }

    /**
     * Requires target to be e_2, source an Activity and extra a one-argument function. Each
     * AppConfig field is filled from a lookup keyed by a string, and results of e are narrowed
     * with toInt. Some lookups are not assigned anywhere. If any lookup or conversion throws, the
     * callback in extra is never reached.
     */
    private fun applyRemoteConfig() {
        val remoteConfig = target as e_2
        AppConfig.homeUi = remoteConfig.c("home_ui")
        AppConfig.homeMainCardUi = remoteConfig.e("home_main_card_ui").toInt()
        AppConfig.weeklyTrialDays = remoteConfig.e("weekly_trial_days").toInt()
        AppConfig.storageApiType = remoteConfig.c("storage_api_type")
        AppConfig.flowStrategy = remoteConfig.e("flow_strategy_new").toInt()
        AppConfig.splashAdType = remoteConfig.c("splash_ad_type")
        AppConfig.s1PremiumScreen = remoteConfig.e("s1PremiumScreen_new").toInt()
        AppConfig.s2PremiumScreen = remoteConfig.e("s2PremiumScreen_new").toInt()
        AppConfig.s3PremiumScreen = remoteConfig.e("s3PremiumScreen_new").toInt()
        AppConfig.s3PremiumScreenAlternateRun = remoteConfig.e("s3PremiumScreenAlternateRun_new").toInt()
        AppConfig.firstRunAdPlacement = remoteConfig.c("first_run_ad_placement")
        AppConfig.colorizeSaveCount = remoteConfig.e("colorizeSaveCount").toInt()
        AppConfig.galbeRioSaveCount = remoteConfig.e("galbeRioSaveCount").toInt()
        remoteConfig.e("initial_premium_subscription_value")
        AppConfig.splashNativeMedia = remoteConfig.c("splash_native_media")
        remoteConfig.f("splash_native_cta_color")
        AppConfig.splashNativeOn = remoteConfig.c("splash_native_on")
        remoteConfig.c("animation_native_on")
        remoteConfig.c("animation_native_media")
        remoteConfig.f("animation_native_cta_color")
        AppConfig.storageBaseUrl = remoteConfig.f("storage_base_url")
        AppConfig.baseUrl = remoteConfig.f("base_url")
        AppConfig.galbeRioBaseUrl = remoteConfig.f("face_swap_base_url")
        AppConfig.colorizeBaseUrl = remoteConfig.f("colorize_base_url")
        AppConfig.loggingBaseUrl = remoteConfig.f("logging_base_url")
        AppConfig.isLoggingEnhancerOn = remoteConfig.c("is_logging_enhancer_on")
        AppConfig.isLoggingColorizeOn = remoteConfig.c("is_logging_colorize_on")
        AppConfig.isLoggingGalbeRioOn = remoteConfig.c("is_logging_face_swap_on")
        AppConfig.isLoggingStorageOn = remoteConfig.c("is_logging_storage_on")
        AppConfig.splashAdType = remoteConfig.c("splash_ad_type")
        AppConfig.homeAdType = remoteConfig.e("home_ad_type").toInt()
        remoteConfig.f("saved_native_cta_color")
        remoteConfig.f("feature_native_cta_color")
        remoteConfig.f("exit_native_cta_color")
        remoteConfig.f("language_native_cta_color")
        remoteConfig.f("on_boarding_native_cta_color")
        remoteConfig.f("home_native_cta_color")
        remoteConfig.f("enhance_dialog_native_cta_color")
        remoteConfig.f("colorize_dialog_native_cta_color")
        remoteConfig.f("face_swap_dialog_native_cta_color")
        remoteConfig.f("template_selection_native_cta_color")
        remoteConfig.f("share_native_cta_color")
        AppConfig.progressDialogNativeMedia = remoteConfig.c("progress_dialog_native_media")
        remoteConfig.e("stroke_remote_strategy")
        remoteConfig.f("stroke_color_code")
        AppConfig.interstitialCapping = remoteConfig.e("interstitial_capping").toInt()
        AppConfig.isTrialOn = remoteConfig.c("is_trial_on")
        AppConfig.isTrialV2On = remoteConfig.c("is_trial_v2_on")
        AppConfig.customTemplatePosition = remoteConfig.c("custom_template_position")
        remoteConfig.c("enable_face_swap")
        // This records whether the network is reachable at this moment, not whether the settings
        // above came from a fresh fetch. The extra callback gets true only after every AppConfig
        // assignment above has run.
        App.initialized = (source as Activity).isNetworkAvailable()
        (extra as Function1<Any?, Any?>).invoke(true)
    }

    /**
     * Source is the continuation and extra the activity. A shown ad logs and continues at once
     * with true. A failed ad logs an error and falls back to an interstitial. The safe cast skips
     * logging when the host is not a MainActivity, but the flow still goes on.
     */
    private fun onEldeRoSaveAd(isShown: Boolean) {
        val callback = source as Function1<Any?, Any?>
        val fragment = target as EldeRoResultFragment
        if (isShown) {
            (fragment.activity as? MainActivity)?.logAnalyticsEvent("save_ad_show", true)
            callback.invoke(true)
        } else {
            (fragment.activity as? MainActivity)?.logAnalyticsEvent("save_ad_error", true)
            val activity = extra as FragmentActivity
            // On this path the continuation is not called here. The interstitial's outcome goes to
            // a SwitchCallback built from the fragment and the continuation.
            InterstitialAds.showInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", false) { SwitchCallback(fragment, callback).invoke(it) }
        }
    }

    /**
     * Target is the activity, source the edit fragment and extra the image File. The steps run in
     * order: log success, close the crop dialog, store the result and path in the view model, copy
     * the result to newBgRemovedImage, refresh the path, then navigate.
     */
    private fun onBgRemoved(result: TalneDorResult) {
        val fragment = source as TalneDorEditFragment
        val imageViewModelLazy = fragment.talneDorViewModelLazy
        val activity = target as FragmentActivity
        if (activity is MainActivity) {
            activity.logAnalyticsEvent("bg_remover_api_success", true)
            activity.logAnalyticsEvent("image_bg_remover_done", true)
        }
        try {
            // The dialog is dismissed only while it shows and the activity is alive. An
            // IllegalArgumentException from the check or the dismiss is ignored, so the result is
            // still stored below.
            if (fragment.getCropDialog().isShowing && !activity.isDestroyed && !activity.isFinishing) {
                fragment.getCropDialog().dismiss()
            }
        } catch (e: IllegalArgumentException) {
        }
        // talneDorResult and imagePath are written before the block below reads them. The
        // navigation bundle carries imagePath under "originalImage".
        (imageViewModelLazy.value as ImageViewModel).talneDorResult = result
        val viewModel = (imageViewModelLazy.value as ImageViewModel)
        val file = extra as File
        // absoluteFile.toString() gives the same text as absolutePath, so imagePath and the
        // updateImagePath argument below agree.
        viewModel.imagePath = file.absoluteFile.toString()
        try {
            val newBgRemovedImage = (imageViewModelLazy.value as ImageViewModel).talneDorResult
            (imageViewModelLazy.value as ImageViewModel).newBgRemovedImage = newBgRemovedImage
            Log.d("ImageVM", "newBgRemovedImage: $newBgRemovedImage")
            (imageViewModelLazy.value as ImageViewModel).updateImagePath(file.absolutePath)
            // If navigation throws IllegalStateException it is swallowed. The view model changes
            // made above stay in place, and no screen change happens.
            fragment.navigateToFragment(
                2131296327,
                2131296506,
                androidx.core.os.bundleOf("originalImage" to (imageViewModelLazy.value as ImageViewModel).imagePath)
            )
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Same flow as onEldeRoSaveAd for the background-removal edit screen. The fallback wraps
     * fragment and continuation in SwitchCallback(5, …).
     */
    private fun onTalneDorSaveAd(isShown: Boolean) {
        val callback = source as Function1<Any?, Any?>
        val fragment = target as TalneDorEditFragment
        if (isShown) {
            (fragment.activity as? MainActivity)?.logAnalyticsEvent("save_ad_show", true)
            callback.invoke(true)
        } else {
            (fragment.activity as? MainActivity)?.logAnalyticsEvent("save_ad_error", true)
            val activity = extra as FragmentActivity
            InterstitialAds.showInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", false) { SwitchCallback(5, fragment, callback).invoke(it) }
        }
    }

    /** Closes the actor's queue and hands every element still in it to the undelivered-element callback. */
    private fun onActorCompleted(throwable: Throwable?) {
        (target as Function1<Any?, Any?>).invoke(throwable)
        // Target is called with the throwable before the k call and the loop below. Extra must
        // take two arguments: each drained element and the same throwable.
        val actor = source as l_2
        (actor.c as h_2).k(throwable, false)
        var unit: Unit?
        do {
            // The loop calls g until it returns null or an n_2, and every other value is passed to
            // extra. If g returns a, b and then an n_2, extra runs twice and the loop stops. The
            // unit variable only signals whether to go around again.
            var element: Any? = (actor.c as h_2).g()
            if (element is n_2) {
                element = null
            }
            if (element == null) {
                unit = null
            } else {
                (extra as Function2<Any?, Any?, Any?>).invoke(element, throwable)
                unit = Unit
            }
        } while (unit != null)
    }

    /**
     * Only status 2 does anything; every other value is ignored. The shared BundleUtils.dialog is
     * dismissed and cleared only while it shows and the activity is alive; otherwise the reference
     * is left set. The toast still shows either way.
     */
    private fun onBulkEnhanceStatus(status: Int) {
        if (status == 2) {
            val activity = target as FragmentActivity
            logValue("dismissSharePreviewDialog:", "EnhancePreviewDialog")
            val dialog = BundleUtils.dialog
            if (dialog != null && dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
                BundleUtils.dialog?.dismiss()
                BundleUtils.dialog = null
            }
            val message = (extra as Context).getString(2131951972)
            (source as FenneTraEditFragment).showToast(message)
        }
    }

    /**
     * Index must be valid for both viewModel.images and viewModel.mediaIdList, or indexing throws.
     * Without a context, or when the image has no original path, no row is inserted and no id is
     * recorded.
     */
    private fun onBulkImageEnhanced(index: Int) {
        val fragment = target as FenneTraEditFragment
        val viewModel = fragment.bulkViewModel
        val context = fragment.context
        logValue("insertingUpdatingInDb: $index", viewModel.tag)
        if (context != null) {
            val originalImagePath = viewModel.images[index].originalImagePath
            if (originalImagePath != null) {
                // IntRange is inclusive, so ids run from 0 to 100000, 100001 possible values.
                val imageId = IntRange(0, 100000).random().toLong()
                // The insert runs inside the lambda given to J_2.t. The id is written to
                // mediaIdList on the next line without waiting on that lambda.
                J_2.t(J_2.b(U_2.b), null, { viewModel.insertEnhancedImage(context, imageId, originalImagePath, index) }, 3)
                viewModel.mediaIdList[index] = imageId
            }
        }
        // Runs for every index, even when the insert above was skipped. It hands the source
        // activity and the extra Boolean callback to dismissThenNotifyTrueCoroutine.
        J_2.t(J_2.b(q_2.a), null, { dismissThenNotifyTrueCoroutine(source as Activity, extra as (Boolean) -> Unit) }, 3)
    }

    /**
     * A non-null packageName sends the share to that one app and is logged as the Instagram event.
     * Null opens the general chooser. Target must be a MainActivity, or the analytics cast throws
     * before any share is built.
     */
    private fun shareBulkImages(packageName: String?) {
        val activity = target as FragmentActivity
        if (packageName != null) {
            (activity as MainActivity).logAnalyticsEvent("share_on_instagram", true)
        } else {
            (activity as MainActivity).logAnalyticsEvent("share_on_others", true)
        }
        val fragment = source as FenneTraShareFragment
        val context = extra as Context
        val imagePaths = fragment.shareViewModel.imagePaths
        val appLink = "https://play.google.com/store/apps/details?id=" + context.packageName
        val shareText = (
            "I recently discovered " + activity.getString(2131951707) +
                " and it's been a game-changer for Features like: \"Enhance Photos\".\nIf you're looking for a App which have free premium features, give it a try!\nIt's available on Android and has made a real difference in my life. Get it here\n" +
                appLink + "\n\uD83D\uDCF1 #AppRecommendation"
        ).trimIndent()
        val uris = ArrayList<Uri>()
        // Paths whose file no longer exists are skipped without notice, so the stream can hold
        // fewer URIs than imagePaths, or none.
        for (path in imagePaths) {
            val file = File(path)
            if (file.exists()) {
                // The authority is the package name plus ".fileprovider", and it must match a
                // FileProvider declared for the app, or getUriForFile throws outside the try
                // below.
                uris.add(FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file))
            }
        }
        try {
            val intent = Intent("android.intent.action.SEND_MULTIPLE")
            intent.setType("image/*")
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(2131951707))
            intent.putExtra("android.intent.extra.STREAM", uris)
            intent.putExtra("android.intent.extra.TEXT", shareText)
            // setPackage limits the chooser to the named app. Any failure to start it,
            // ActivityNotFoundException or otherwise, shows the same toast.
            if (packageName != null) {
                intent.setPackage(packageName)
            }
            context.startActivity(Intent.createChooser(intent, "Share Image"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(2131952381), 0).show()
        } catch (e: Exception) {
            Toast.makeText(context, context.getString(2131952381), 0).show()
        }
    }

    /**
     * State 1 logs an ad show through source, and state 0 logs an error through the fragment's
     * context. Every other state logs nothing. In all cases the continuation in extra runs with
     * true, so state 2 skips logging but still goes on.
     */
    private fun onEditImageAd(state: Int) {
        if (state != 0) {
            if (state == 1) {
                (source as MainActivity).logAnalyticsEvent("inner_ad_show", true)
            }
        } else {
            val context = (target as EditImageFragment).context
            if (context != null) {
                (context as MainActivity).logAnalyticsEvent("inner_ad_error", true)
            }
        }
        (extra as Function1<Any?, Any?>).invoke(true)
    }

    /**
     * Same handling as onEditImageAd, for the face-swap screen. Whatever the state, extra is
     * invoked with true.
     */
    private fun onGalbeRioAd(state: Int) {
        if (state != 0) {
            if (state == 1) {
                (source as MainActivity).logAnalyticsEvent("inner_ad_show", true)
            }
        } else {
            val context = (target as GalbeRioFragment).context
            if (context != null) {
                (context as MainActivity).logAnalyticsEvent("inner_ad_error", true)
            }
        }
        (extra as Function1<Any?, Any?>).invoke(true)
    }

    /**
     * If only one enhancement pass happened, select1x reverts the quality choice. Otherwise just
     * enhancementFinished is reset. Then the shared ImageEnhanceDialog is dismissed and cleared if
     * the activity is alive, and a toast is built from extra's context.
     */
    private fun onGalbeRioEnhanceCancelled(cancel: String) {
        Log.d("PreviewGalbeRioFragment", "Api request cancelled: \n$cancel")
        val fragment = target as PreviewGalbeRioFragment
        if (!fragment.enhancedTwice) {
            Log.d("ColorizeResultFragment", "enhanceImage: onCancel first enhance true ")
            fragment.select1x()
        } else {
            fragment.enhancementFinished = false
            Log.d("PreviewGalbeRioFragment", "enhanceImage: onCancel first enhance false ")
        }
        val activity = source as FragmentActivity
        logValue("dismiss enhance dialog called", "EditImageFragment")
        if (!activity.isFinishing && !activity.isDestroyed) {
            val dialog = ImageEnhanceDialog.dialog
            if (dialog != null) {
                dialog.dismiss()
                ImageEnhanceDialog.dialog = null
            }
        }
        val message = (extra as Context).getString(2131952036)
        if (message != null) {
            fragment.showToast(message)
        }
    }

    private fun onGalbeRioAdResult(isShown: Boolean) {
        // The rewarded ad takes the watermark off: the flag is cleared before the refresh starts,
        // and the refresh runs only once a saved image id exists.
        if (isShown) {
            // The face-swap result layout (target) has no watermark overlay to hide.
            val fragment = source as PreviewGalbeRioFragment
            fragment.purchaseViewModel.watermarkVisible = false
            // The result's saved row id, kept by the activity's face-swap view model.
            val imageId = ViewModelProvider(fragment.requireActivity())[FaceSwapService::class.java]._imageId.toLongOrNull()
            // toLongOrNull yields null for text that is not a whole number, such as "abc". In that
            // case the watermark flag above is already cleared but no refresh starts.
            if (imageId != null) {
                val viewModel = fragment.purchaseViewModel
                val context = extra as Context
                // The refresh gets the purchase view model, the extra context and the parsed id,
                // inside the lambda passed to J_2.t with viewModelScope and U_2.b.
                J_2.t(viewModel.viewModelScope, U_2.b, { RefreshCoroutine(viewModel, context, imageId.toLong()).run() }, 2)
            }
        } else {
            // A false outcome only logs: the watermark stays and nothing continues.
            logValue("showAd: callback false", "PreviewGalbeRioFragment")
        }
    }

    private fun onGalbeRioSaveAd(isShown: Boolean) {
        // This handler's callback must be a ResultCallback, not just any Function1; the same holds
        // for onSyveFenSaveAd.
        val callback = source as ResultCallback
        // The fallback interstitial's outcome goes to SwitchCallback(11, …) with this fragment and
        // the ResultCallback continuation.
        val fragment = target as PreviewGalbeRioFragment
        if (isShown) {
            (fragment.activity as? MainActivity)?.logAnalyticsEvent("save_ad_show", true)
            callback.invoke(true)
        } else {
            (fragment.activity as? MainActivity)?.logAnalyticsEvent("save_ad_error", true)
            val activity = extra as FragmentActivity
            InterstitialAds.showInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", false) { SwitchCallback(11, fragment, callback).invoke(it) }
        }
    }

    /** Attaches the entry's observer once the fragment has a view and is not waiting to be popped. */
    private fun onViewLifecycleOwnerChanged(owner: w_2?) {
        // The fragment counts as pending when any Pair in target's g list has a first equal to its
        // tag. A null tag matches a pair whose first is null.
        val fragmentNavigator = target as f_2
        val fragment = source as Fragment
        val isPopped = (fragmentNavigator.g as ArrayList<Pair<*, *>>).any { it.first == fragment.tag }
        if (owner != null && !isPopped) {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            // The observer from target's i for the entry in extra is added only when the view
            // lifecycle has reached at least CREATED. Nothing is added in DESTROYED or
            // INITIALIZED.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                val entry = extra as k_2
                lifecycle.addObserver(fragmentNavigator.i.invoke(entry) as LifecycleObserver)
            }
        }
    }

    /**
     * Same cancellation steps as onGalbeRioEnhanceCancelled, for the colorize result. Without a
     * second pass the original quality is reselected; otherwise only isThirdPass is reset. Then
     * the shared dialog is closed and the toast shown.
     */
    private fun onColorizeEnhanceCancelled(cancel: String) {
        Log.d("Edit Fragment", "Api request cancelled: \n$cancel")
        val fragment = target as ColorizeResultFragment
        if (!fragment.isEnhanced2x) {
            Log.d("ColorizeResultFragment", "enhanceImage: onCancel first enhance true ")
            fragment.selectOriginalQuality()
        } else {
            fragment.isThirdPass = false
            Log.d("ColorizeResultFragment", "enhanceImage: onCancel first enhance false ")
        }
        val activity = source as FragmentActivity
        logValue("dismiss enhance dialog called", "EditImageFragment")
        if (!activity.isFinishing && !activity.isDestroyed) {
            val dialog = ImageEnhanceDialog.dialog
            if (dialog != null) {
                dialog.dismiss()
                ImageEnhanceDialog.dialog = null
            }
        }
        val message = (extra as Context).getString(2131952036)
        if (message != null) {
            fragment.showToast(message)
        }
    }

    /**
     * Logging goes through fragment.mainActivity, so a null skips logging only. A failed ad falls
     * back to an interstitial routed to SwitchCallback(17, …).
     */
    private fun onColorizeSaveAd(isShown: Boolean) {
        val callback = source as Function1<Any?, Any?>
        val fragment = target as ColorizeResultFragment
        if (isShown) {
            fragment.mainActivity?.logAnalyticsEvent("save_ad_show", true)
            callback.invoke(true)
        } else {
            fragment.mainActivity?.logAnalyticsEvent("save_ad_error", true)
            val activity = extra as FragmentActivity
            InterstitialAds.showInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", false) { SwitchCallback(17, fragment, callback).invoke(it) }
        }
    }

    /**
     * When the fragment has a context, the quality toggle is set back to 2x: that radio is checked
     * and the text and indicator colors are swapped to match. Dialog dismissal and the toast then
     * follow, as in the other cancel handlers.
     */
    private fun onPreviewEnhanceCancelled(cancel: String) {
        Log.d("Edit Fragment", "Api request cancelled: \n$cancel")
        val fragment = target as PreviewFragment
        val context = fragment.context
        if (context != null) {
            fragment.binding.radio2x.isChecked = true
            fragment.binding.radio2x.setTextColor(context.resources.getColor(2131035167, null))
            fragment.binding.radio3x.setTextColor(context.resources.getColor(2131034184, null))
            fragment.binding.indicator2x.setBackgroundColor(context.resources.getColor(2131035136, null))
            fragment.binding.indicator3x.setBackgroundColor(context.resources.getColor(2131034363, null))
        }
        val activity = source as FragmentActivity
        logValue("dismiss enhance dialog called", "EditImageFragment")
        if (!activity.isFinishing && !activity.isDestroyed) {
            val dialog = ImageEnhanceDialog.dialog
            if (dialog != null) {
                dialog.dismiss()
                ImageEnhanceDialog.dialog = null
            }
        }
        val message = (extra as Context).getString(2131952036)
        if (message != null) {
            fragment.showToast(message)
        }
    }

    /**
     * Same save-ad flow for the preview screen. The fallback's outcome goes to SwitchCallback(19,
     * …).
     */
    private fun onPreviewSaveAd(isShown: Boolean) {
        val callback = source as Function1<Any?, Any?>
        val fragment = target as PreviewFragment
        if (isShown) {
            fragment.mainActivity?.logAnalyticsEvent("save_ad_show", true)
            callback.invoke(true)
        } else {
            fragment.mainActivity?.logAnalyticsEvent("save_ad_error", true)
            val activity = extra as FragmentActivity
            InterstitialAds.showInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", false) { SwitchCallback(19, fragment, callback).invoke(it) }
        }
    }

    /**
     * Target is the screen's binding, source the screen and extra a Context. A shown ad hides the
     * watermark view (8 is View.GONE) and clears the watermark flag before any save is tried.
     */
    private fun onSyveFenAdResult(isShown: Boolean) {
        if (isShown) {
            ((target as FragmentSavedBinding).watermark.root as ConstraintLayout).visibility = 8
            val preview = source as FragmentSyveFen
            preview.previewViewModel.watermarkEnabled = false
            val featureType = preview.selectedFeature
            // Saving needs both featureType and imageId. If either is null, the watermark is
            // still hidden and its flag cleared, but nothing is saved.
            if (featureType != null) {
                val imageId = preview.creationId
                if (imageId != null) {
                    val viewModel = preview.previewViewModel
                    val context = extra as Context
                    val parsedImageId = imageId.toLong()
                    // Saves with the extra context, the feature type as Int and the parsed
                    // creation id.
                    viewModel.updateWatermark(context, featureType.toInt(), parsedImageId)
                }
            }
        } else {
            // A false outcome only logs, so the watermark stays visible.
            logValue("showAd: callback false", "FragmentSyveFen")
        }
    }

    /**
     * Source must be a ResultCallback. A failed ad falls back to an interstitial whose outcome
     * goes to SwitchCallback(21, …).
     */
    private fun onSyveFenSaveAd(isShown: Boolean) {
        val callback = source as ResultCallback
        val preview = target as FragmentSyveFen
        if (isShown) {
            (preview.activity as? MainActivity)?.logAnalyticsEvent("save_ad_show", true)
            callback.invoke(true)
        } else {
            (preview.activity as? MainActivity)?.logAnalyticsEvent("save_ad_error", true)
            val activity = extra as FragmentActivity
            InterstitialAds.showInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", false) { SwitchCallback(21, preview, callback).invoke(it) }
        }
    }

    /**
     * The fallback branch of invoke. It records the click, logs the share target, then logs a
     * colorize or a plain share event, but only when mainActivity is non-null.
     */
    private fun shareResultImage(packageName: String?) {
        val fragment = target as ShareFragment
        fragment.recordScreenEvent("result:share clicked")
        if (packageName != null) {
            fragment.mainActivity?.logAnalyticsEvent("share_on_instagram", true)
        } else {
            fragment.mainActivity?.logAnalyticsEvent("share_on_others", true)
        }
        val mainActivity = fragment.mainActivity
        if (mainActivity != null) {
            if (mainActivity.isColorizeMode) {
                mainActivity.logAnalyticsEvent("share_colorize_image", true)
            } else {
                mainActivity.logAnalyticsEvent("share_image", true)
            }
        }
        val imagePath = fragment.imagePath
        val context = source as Context
        // Source is the Context and extra the FragmentActivity used for the share. Without an
        // image path, only a toast is shown, through the fragment's own context.
        if (imagePath != null) {
            shareImage(extra as FragmentActivity, context, imagePath, packageName)
        } else {
            Toast.makeText(fragment.context, context.getString(2131952381), 0).show()
        }
    }
}
