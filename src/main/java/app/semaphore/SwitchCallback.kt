/*
 * A single one-argument function class that branches on the integer kind fixed at construction, so
 * many unrelated callbacks share one type. The kind decides how arg0, target and argument are cast
 * and what is done with them. Most branches react to an ad result code or a Boolean from a dialog
 * or ad: they log an event on the host MainActivity and then resume or cancel the fragment's flow.
 * Others complete a task, fill navigation options, resolve a back stack entry, or settle a
 * Completer's future from a finished job. If the supplied objects do not match the kind, the first
 * cast fails with ClassCastException. Every branch returns Unit except kind 16.
 */
package app.semaphore

import app.callbacks.ResultCallback
import app.android.MainHandlerDispatcher
import app.eldero.EldeRoViewModel
import app.templates.syncTemplates
import app.talnedor.TalneDorCallback
import app.bgtemplates.CategoryLoadedCallback
import app.databinding.BottomBarBinding
import app.databinding.EditorBinding
import app.bulkedit.dismissThenNotifyFalseCoroutine
import app.bulkedit.setImagesCoroutine
import colorizer.ColorizerViewModel
import network.ApiClient
import app.connection.NoPreCancellation
import ui.preview.UpdateDialogTextCoroutine
import app.config.AppConfig
import app.enhancer2.EnhancerViewModel
import app.extensions.logDebug
import app.extensions.makeVisible
import ui.preview.DialogTextUpdater
import futures.Completer
import app.enhancer.upscale.ImageViewModel
import app.enhancer2.cancelJob
import languagedata.Languages
import ui.preview.ColorizeResultCallback
import ui.preview.PreviewFragmentCallback
import app.resources.DrawableLoader
import app.resume.ResumeRunnable
import app.tasks.PendingTask

import android.app.Activity
import android.content.Context
import android.widget.RadioButton

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.facebook.FacebookSdk
import com.facebook.login.LoginFragment
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplateCategory
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplateCategoryData
import com.gardevex.aiphotoenhancer.models.Language
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.animation.AnimationFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import com.gardevex.aiphotoenhancer.ui.fragments.language.LanguageFragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import s0.C_2
import s0.E_2
import s0.K_2
import s0.V_2
import s0.s_2

import coroutine.context.N_2

/**
 * target and argument are stored untyped. Each kind expects specific runtime types for both, as
 * given by the casts in its branch, and Lambda(1) declares an arity of one.
 */
class SwitchCallback(val kind: Int, val target: Any?, val argument: Any?) :
    Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Only kind 16 returns early, with the back stack entry it resolved or null. Every other path
     * falls through to the trailing Unit.
     */
    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            0 -> {
                // The throwable is cast but not used, so the stored argument is released whether
                // the job finished normally or failed.
                val throwable = arg0 as Throwable?
                (target as SuccessCallback).release(argument)
            }

            1 -> {
                // This cast only asserts the type: anything other than an IOException throws
                // ClassCastException before the task is touched.
                arg0 as IOException
                val operator = target as NoPreCancellation
                val pendingTask = argument as PendingTask
                // Completing the task while holding the operator's monitor serializes it with any
                // other code that synchronizes on the same NoPreCancellation instance.
                synchronized(operator) {
                    pendingTask.complete()
                }
            }

            2 -> {
                // arg0 is an ad outcome code, and only codes 0 and 2 set adLoadedStatus back to
                // true.
                val value = (arg0 as Number).toInt()
                val hostActivity = target as FragmentActivity
                val enhancerActivity = hostActivity as MainActivity
                // The status is cleared before the code is examined, so it stays false for any
                // code other than 0 and 2. For example, value 1 logs, proceeds and leaves it
                // false.
                enhancerActivity.adLoadedStatus.update(false)
                logDebug("Callback Value: $value", "AnimationFragment_ad")
                val fragment = argument as AnimationFragment
                when (value) {
                    // Codes 0 and 2 differ only in order. Code 0 proceeds before marking the ad
                    // loaded, so proceed sees false; code 2 marks it first, so proceed sees true.
                    0 -> {
                        AnimationFragment.proceed(fragment)
                        enhancerActivity.adLoadedStatus.update(true)
                    }

                    2 -> {
                        enhancerActivity.adLoadedStatus.update(true)
                        AnimationFragment.proceed(fragment)
                    }

                    else -> {
                        AnimationFragment.proceed(fragment)
                    }
                }
            }

            3 -> {
                val it = arg0 as Boolean
                val resultFragment = argument as EldeRoResultFragment
                // Only true hides the overlay, clears showingAd and may start a template sync.
                // false only logs.
                if (it) {
                    // The loading overlay is the fragment's loading binding (target only type-checks).
                    target as EditorBinding
                    (resultFragment.loadingBinding.value.root as ConstraintLayout).visibility = 8
                    resultFragment.viewModel.showingAd = false
                    val context = resultFragment.context
                    if (context != null) {
                        // The sync needs both a non-null context and a templateId argument, and a
                        // missing one skips it without notice. toLong throws NumberFormatException
                        // if the id is not numeric.
                        val templateId = resultFragment.arguments?.getString("templateId")
                        if (templateId != null) {
                            val longValue = templateId.toLong()
                            val viewModel = resultFragment.viewModel
                            // The sync runs on the IO dispatcher in viewModelScope, so it ends
                            // when the view model is cleared, not when the fragment's view is
                            // destroyed.
                            viewModel.viewModelScope.launch(
                                Dispatchers.IO,
                                block = { viewModel.syncTemplates(context, longValue) }
                            )
                        }
                    }
                } else {
                    logDebug("showAd: callback false", resultFragment.logTag)
                }
            }

            4 -> {
                // arg0 is the ad result code. Whatever its value, the argument callback is invoked
                // with true afterwards, so the flow resumes after an error just as after a shown
                // ad.
                val value = (arg0 as Number).toInt()
                val resultFragment = target as EldeRoResultFragment
                // Code 0 logs inner_ad_error, code 1 logs inner_ad_show and any other code logs
                // nothing. The activity is looked up with as?, so a host that is not a
                // MainActivity only skips logging.
                if (value == 0) {
                    val mainActivity = (resultFragment.activity as? MainActivity)
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_error", true)
                    }
                } else if (value == 1) {
                    val mainActivity = (resultFragment.activity as? MainActivity)
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_show", true)
                    }
                }
                (argument as (Any?) -> Any?).invoke(true)
            }

            // Handles the ad result the same way as kind 4, but for the edit fragment, and ends by
            // invoking the TalneDorCallback with true.
            5 -> {
                val value = (arg0 as Number).toInt()
                val editFragment = target as TalneDorEditFragment
                if (value == 0) {
                    val mainActivity = (editFragment.activity as? MainActivity)
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_error", true)
                    }
                } else if (value == 1) {
                    val mainActivity = (editFragment.activity as? MainActivity)
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_show", true)
                    }
                }
                (argument as TalneDorCallback).invoke(true)
            }

            6 -> {
                val category = arg0 as BgTemplateCategory
                val data = category.data
                // A category without data changes nothing and the callback is not invoked.
                if (data != null) {
                    val templates = data.toMutableList<BgTemplateCategoryData?>()
                    val viewModel = target as EldeRoViewModel
                    viewModel.templates = templates
                    val size = templates.size
                    // selections is a parallel list with one empty list per template, indexed like
                    // templates. For example, 3 templates give [[], [], []].
                    val selections = ArrayList<Any?>(size)
                    for (index in 0 until size) {
                        selections.add(ArrayList<Any?>())
                    }
                    // Both lists are assigned before the callback runs, so the callback sees
                    // templates and selections of equal size.
                    viewModel.templateSelections = selections
                    (argument as CategoryLoadedCallback).invoke(category)
                }
            }

            7 -> {
                val result = arg0 as ActivityResult
                // -1 is Activity.RESULT_OK. Only then is the result handed to the login client,
                // under FacebookSdk's callback request code offset, so the client handles it as
                // that SDK's own request. Any other code, including a cancel, finishes the
                // activity passed as argument.
                if (result.resultCode == -1) {
                    val client = (target as LoginFragment).loginClient
                    client.onActivityResult(FacebookSdk.getCallbackRequestCodeOffset(), result.resultCode, result.data)
                } else {
                    (argument as FragmentActivity).finish()
                }
            }

            8 -> {
                val it = arg0 as Boolean
                val editFragment = target as FenneTraEditFragment
                val tag = editFragment.logTag
                if (it) {
                    // viewLifecycleOwner throws IllegalStateException when the fragment has no
                    // view, so the view is checked first. The coroutine is bound to the view
                    // lifecycle and stops when the view is destroyed.
                    if (editFragment.view != null) {
                        editFragment.viewLifecycleOwner.lifecycleScope.launch(
                            Dispatchers.Main,
                            block = { setImagesCoroutine(editFragment, argument as FragmentActivity) }
                        )
                    } else {
                        logDebug("view is null", tag)
                    }
                } else {
                    logDebug("Something came null", tag)
                }
            }

            // The numeric value is cast but ignored, so every code leads to the same dismissal.
            // The coroutine runs in a new CoroutineScope on Main that no lifecycle owns, and it
            // receives the activity and callback from target and argument.
            9 -> {
                (arg0 as Number).toInt()
                CoroutineScope(Dispatchers.Main).launch(
                    block = { dismissThenNotifyFalseCoroutine(target as Activity, argument as (Boolean) -> Unit) }
                )
            }

            10 -> {
                val it = arg0 as Boolean
                val fragmentEditImage = target as EditImageFragment
                // true cancels the running work. false only refreshes the dialog text in a new
                // Main scope.
                if (it) {
                    val mainActivity = (fragmentEditImage.activity as? MainActivity)
                    if (mainActivity != null) {
                        // The colorizing flag decides which work is stopped: either the ApiClient
                        // flag and its in-flight call, or the enhancer and processing view models.
                        if (mainActivity.isColorizing) {
                            mainActivity.logEvent("cancel_colorize_process", true)
                            val colorizeViewModel = fragmentEditImage.colorizeViewModel as ColorizerViewModel
                            colorizeViewModel.viewModelScope
                            // isCancelled is set even when no call is in flight. currentCall is
                            // read once into a local, so the null check and the cancel act on the
                            // same object.
                            ApiClient.isCancelled = true
                            val currentCall = ApiClient.currentCall
                            if (currentCall != null) {
                                currentCall.cancel()
                            }
                        } else {
                            // The flag only chooses which event name is logged. Both paths then
                            // cancel the same two view models.
                            if (AppConfig.isHdEnhanceEnabled) {
                                mainActivity.logEvent("enhance_image_cancel", true)
                            } else {
                                mainActivity.logEvent("storage_api_cancel", true)
                            }
                            val enhancerLazy = fragmentEditImage.enhancerViewModel
                            (enhancerLazy as EnhancerViewModel).cancelRequest()
                            val imageLazy = fragmentEditImage.processingViewModel
                            (imageLazy as ImageViewModel).cancelJob()
                            // Neither view model keeps a result: it goes to the callbacks, which
                            // report the cancel.
                        }
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch(
                        block = { UpdateDialogTextCoroutine(argument as Context).update() }
                    )
                }
            }

            // Handles the ad result the same way as kind 4, for the preview fragment, and ends by
            // invoking the ResultCallback with true.
            11 -> {
                val value = (arg0 as Number).toInt()
                val galbeRioFragment = target as PreviewGalbeRioFragment
                if (value == 0) {
                    val mainActivity = (galbeRioFragment.activity as? MainActivity)
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_error", true)
                    }
                } else if (value == 1) {
                    val mainActivity = (galbeRioFragment.activity as? MainActivity)
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_show", true)
                    }
                }
                (argument as ResultCallback).invoke(true)
            }

            12 -> {
                val it = arg0 as Boolean
                // true cancels the job of the ImageViewModel scoped to the activity, which is the
                // instance the activity's fragments share. requireActivity throws if the fragment
                // is detached.
                if (it) {
                    val galbeRioFragment = target as PreviewGalbeRioFragment
                    val mainActivity = (galbeRioFragment.activity as? MainActivity)
                    if (mainActivity != null) {
                        mainActivity.logEvent("enhance_image_cancel", true)
                    }
                    (ViewModelProvider(galbeRioFragment.requireActivity())[ImageViewModel::class.java]).cancelJob()
                } else {
                    // false leaves the job running and refreshes the dialog text in a new Main
                    // scope.
                    CoroutineScope(Dispatchers.Main).launch { DialogTextUpdater(argument as Context).invoke() }
                }
            }

            13 -> {
                val value2 = (arg0 as Number).toInt()
                logDebug("Callback Value: $value2", "LanguageFragment_ad")
                val enhancerActivity = argument as FragmentActivity
                val languageFragment = target as LanguageFragment
                // Uses the same codes as kind 2: 0 navigates and then marks the ad loaded, 2 marks
                // it first and then navigates, and any other code only navigates. Unlike kind 2,
                // the status is never set to false beforehand.
                if (value2 == 0) {
                    languageFragment.navigateAhead()
                    (enhancerActivity as MainActivity).adLoadedStatus.update(true)
                } else if (value2 == 2) {
                    (enhancerActivity as MainActivity).adLoadedStatus.update(true)
                    languageFragment.navigateAhead()
                } else {
                    languageFragment.navigateAhead()
                }
            }

            14 -> {
                val language = arg0 as Language
                val languageName = language.languageName
                val languageFragment = target as LanguageFragment
                languageFragment.trackLanguageEvent(languageName)
                // With app-specific locales, the current language is the entry whose code equals
                // the whole language tag list. If no entry matches, the result is null and isSame
                // is false.
                val locales = AppCompatDelegate.getApplicationLocales()
                // Without app-specific locales the default entry is English
                val currentLanguage = if (!locales.isEmpty()) {
                    Languages.all().firstOrNull {
                        it.languageCode == AppCompatDelegate.getApplicationLocales().toLanguageTags()
                    }
                } else {
                    // first throws NoSuchElementException if no entry is named English.
                    Languages.all().first { it.languageName == "English" }
                }
                val isSame = currentLanguage?.languageCode == language.languageCode
                val btnDone = (argument as BottomBarBinding).btnDone
                // Picking the already active language from settings clears the selection and shows
                // Done disabled and tinted. Any other pick stores the language and enables Done.
                if (isSame && languageFragment.isRequestFromSetting) {
                    languageFragment.selectedLanguage = null
                    makeVisible(btnDone)
                    btnDone.isEnabled = false
                    val context = languageFragment.context
                    if (context != null) {
                        languageFragment.binding.btnDone.backgroundTintList =
                            ContextCompat.getColorStateList(context, 2131034402)
                    }
                } else {
                    btnDone.isEnabled = true
                    languageFragment.selectedLanguage = language
                    languageFragment.binding.btnDone.backgroundTintList = null
                    val context = languageFragment.context
                    if (context != null) {
                        languageFragment.binding.btnDone.background = DrawableLoader.load(context, 2131165839)
                    }
                    (languageFragment.binding.defaultLanguageItem.methodRadio as RadioButton).isChecked = false
                    val defaultOption = languageFragment.binding.defaultLanguageItem
                    LanguageFragment.updateItemColors(defaultOption)
                    // After the default item is updated, visibility, enabled state, tint and
                    // background are applied again with the same values as before it.
                    makeVisible(btnDone)
                    btnDone.isEnabled = true
                    languageFragment.binding.btnDone.backgroundTintList = null
                    val context2 = languageFragment.context
                    if (context2 != null) {
                        languageFragment.binding.btnDone.background = DrawableLoader.load(context2, 2131165839)
                    }
                }
            }

            // Fills the builder passed as arg0 for the target, and reads argument as the
            // controller each time the loop runs.
            15 -> {
                val optionsBuilder = arg0 as K_2
                val animLambda = s0.b_2.k
                val animBuilder = s0.d_2()
                // Both fields start at -1 and keep that value unless animLambda overwrites them.
                // The resulting pair is copied into navBuilder's f and g, while h and i are set to
                // -1 directly.
                animBuilder.a = -1
                animBuilder.b = -1
                animLambda.invoke(animBuilder)
                val enterAnim = animBuilder.a
                val navBuilder = optionsBuilder.a
                navBuilder.f = enterAnim
                navBuilder.g = animBuilder.b
                navBuilder.h = -1
                navBuilder.i = -1
                val destination = target as C_2
                // Only an E_2 target walks its hierarchy. Any other target leaves d and e unset.
                if (destination is E_2) {
                    val hierarchy = t9.p_2.c(s0.b_2.n, destination).iterator()
                    // The walk stops at the first element equal to the controller's g()?.b. Only
                    // when the iterator runs out is d set to the start id and e set from the
                    // popUpTo builder.
                    while (true) {
                        val hasNext = hierarchy.hasNext()
                        val controller = argument as s_2
                        if (!hasNext) {
                            // Not inside the current graph: pop up to its start destination
                            val startId = f3.a_2.f(controller.h()).h
                            val popUpToLambda = s0.b_2.l
                            optionsBuilder.d = startId
                            val popUpToBuilder = s0.X_2()
                            popUpToLambda.invoke(popUpToBuilder)
                            optionsBuilder.e = popUpToBuilder.a
                            break
                        }
                        val current = hierarchy.next() as C_2
                        val currentDestination = controller.g()
                        if (current == currentDestination?.b) {
                            break
                        }
                    }
                }
            }

            16 -> {
                val backStackEntry = arg0 as s0.k_2
                // result is null when the entry has no destination or navigator.c returns null. It
                // is the entry itself when c returns that same destination. Otherwise it is a new
                // entry for the returned destination, with arguments passed through navigated.b.
                var result: s0.k_2? = null
                val entryDestination = backStackEntry.b
                if (entryDestination != null) {
                    val arguments = backStackEntry.a()
                    val navOptions = argument as androidx.navigation.NavOptions?
                    val navigator = target as V_2
                    // A null navOptions is passed through unchanged.
                    val navigated = navigator.c(entryDestination, arguments, navOptions)
                    if (navigated != null) {
                        if (navigated == entryDestination) {
                            result = backStackEntry
                        } else {
                            val state = navigator.b()
                            val newArguments = navigated.b(backStackEntry.a())
                            val controller = state.h
                            result = G4.c_2.C(controller.a, navigated, newArguments, controller.i(), controller.o)
                        }
                    }
                }
                return result
            }

            // Handles the ad result the same way as kind 4, but reads mainActivity from the
            // fragment's own property and ends with the ColorizeResultCallback.
            17 -> {
                val value = (arg0 as Number).toInt()
                val colorizeFragment = target as ColorizeResultFragment
                if (value == 0) {
                    val mainActivity = colorizeFragment.mainActivity
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_error", true)
                    }
                } else if (value == 1) {
                    val mainActivity = colorizeFragment.mainActivity
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_show", true)
                    }
                }
                (argument as ColorizeResultCallback).invoke(true)
            }

            // Works like kind 12, except that the ImageViewModel comes from the fragment's
            // upscaleViewModel property instead of the activity provider.
            18 -> {
                val it = arg0 as Boolean
                if (it) {
                    val fragmentColorizeResult = target as ColorizeResultFragment
                    val mainActivity = fragmentColorizeResult.mainActivity
                    if (mainActivity != null) {
                        mainActivity.logEvent("enhance_image_cancel", true)
                    }
                    (fragmentColorizeResult.upscaleViewModel as ImageViewModel).cancelJob()
                } else {
                    CoroutineScope(Dispatchers.Main).launch { DialogTextUpdater(argument as Context).invoke() }
                }
            }

            // Handles the ad result the same way as kind 17, for the preview fragment, and ends
            // with the PreviewFragmentCallback.
            19 -> {
                val value = (arg0 as Number).toInt()
                val previewFragment = target as PreviewFragment
                if (value == 0) {
                    val mainActivity = previewFragment.mainActivity
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_error", true)
                    }
                } else if (value == 1) {
                    val mainActivity = previewFragment.mainActivity
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_show", true)
                    }
                }
                (argument as PreviewFragmentCallback).invoke(true)
            }

            // Works like kind 12, except that on false it updates the dialog through
            // UpdateDialogTextCoroutine.
            20 -> {
                val it = arg0 as Boolean
                if (it) {
                    val fragmentPreview = target as PreviewFragment
                    val mainActivity = fragmentPreview.mainActivity
                    if (mainActivity != null) {
                        mainActivity.logEvent("enhance_image_cancel", true)
                    }
                    (ViewModelProvider(fragmentPreview.requireActivity())[ImageViewModel::class.java]).cancelJob()
                } else {
                    CoroutineScope(Dispatchers.Main).launch { UpdateDialogTextCoroutine(argument as Context).update() }
                }
            }

            // Handles the ad result the same way as kind 4, for the save fragment, and ends by
            // invoking the ResultCallback with true.
            21 -> {
                val value = (arg0 as Number).toInt()
                val syveFen = target as FragmentSyveFen
                if (value == 0) {
                    val mainActivity = (syveFen.activity as? MainActivity)
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_error", true)
                    }
                } else if (value == 1) {
                    val mainActivity = (syveFen.activity as? MainActivity)
                    if (mainActivity != null) {
                        mainActivity.logEvent("inner_ad_show", true)
                    }
                }
                (argument as ResultCallback).invoke(true)
            }

            // The throwable is ignored. In every case the ResumeRunnable is removed from the
            // dispatcher's handler, so it will not run later from there.
            22 -> {
                val it = arg0 as Throwable?
                val dispatcher = target as MainHandlerDispatcher
                dispatcher.handler.removeCallbacks(argument as ResumeRunnable)
            }

            else -> {
                // Every kind not listed above, including negative ones, lands here and settles the
                // Completer's future from how the job ended.
                val throwable = arg0 as Throwable?
                val completer = target as Completer
                if (throwable != null) {
                    // kotlinx.coroutines' CancellationException is an alias of this class on the
                    // JVM, so coroutine cancellation cancels the future. Any other throwable
                    // becomes the future's exception.
                    if (throwable is CancellationException) {
                        // attemptedSetting is set before each attempt, whether or not the future
                        // accepts the outcome.
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            // The references are cleared only when the delegate accepted the
                            // outcome. If the future was already done, they stay set.
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(throwable)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    // A null throwable means normal completion, so getCompleted reads the finished
                    // value from the job in argument.
                    val value = (argument as N_2).getCompleted()
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.set(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Builds kind 9, with the activity as target and the function as the callback that
     * dismissThenNotifyFalseCoroutine receives.
     */
    constructor(activity: Activity, function: (Any?) -> Any?) : this(9, activity, function)

    /**
     * Builds kind 4, with the result fragment as target and the function invoked with true after
     * any ad result code.
     */
    constructor(fragment: EldeRoResultFragment, function: (Any?) -> Any?) : this(4, fragment, function)

}
