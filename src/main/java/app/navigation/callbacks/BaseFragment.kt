/*
 * Serves as the shared base for the app's screen fragments. When a screen's view is created it
 * secures the window, keeps a MainActivity reference and fetches the failure-log view model. It
 * picks which of the mainFragment, premiumFragment or premiumFragmentS1 destination ids to hand
 * on, based on consent, a saved app_data flag and strategy values from AppConfig. It checks and
 * requests storage permission per Android version: launcher results go to
 * DeleteColorizeTask.permissionCallback, while the in-app dialogs report the tapped button through
 * their own callbacks. Navigation asked for while MainActivity.isStopped is parked in
 * pendingNavigation and run by onResume.
 */
package app.navigation.callbacks

import G.h_2
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.a_2
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.W_2
import ads.EnhanceAdManager
import app.billing.BillingManager
import app.bitmap.logValue
import app.config.AppConfig
import app.dialog.LoadingDialog
import app.dispatch2.DelegatingHandler
import app.ui.util.DebouncedClickListener
import permission.PermissionCallback
import app.preferences.AppContextHolder
import app.apilog.LoggingViewModel
import views.ViewFinder
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s0.J_2

open class BaseFragment : Fragment() {
    companion object {
        /**
         * Reset to false in every onViewCreated of this class and its subclasses, and shared
         * across all screens.
         */
        var isLoaded = false

        /** A storage request is open: the screen's onResume hands its result to the callback. */
        var permissionPending = false
        /**
         * Read-only view of permissionPending, so reading one always gives the same value as the
         * other.
         */
        val permissionStatus: Boolean get() = permissionPending
        /** The fragment on screen, as the screens record it when their view is created. */
        var currentFragment: Fragment? = null
        /** Whether the storage permission was granted (home logs it). */
        var isPermissionGranted = false
        /**
         * Forwards an empty Bundle, which navigateToFragment turns into null arguments because the
         * bundle is empty.
         */
        fun navigateTo(fragment: BaseFragment, actionId: Int?, navOpt: Int) {
            fragment.navigateToFragment(actionId, navOpt, Bundle(0))
        }

        /**
         * Any exception while building or showing the message is swallowed, so a failure shows
         * nothing and never reaches the caller.
         */
        fun showSnackbar(view: ConstraintLayout, text: String) {
            try {
                h4.g_2.f(view, text).g()
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * Set only by setBackPressedHandler and read nowhere else.
     */
    private lateinit var backPressedCallback: BackPressHandler
    /**
     * Registers with viewLifecycleOwner, so the callback is dropped when the view is destroyed;
     * calling before the view exists makes viewLifecycleOwner throw, and that is swallowed,
     * leaving nothing registered. With no activity nothing is registered either, and each call
     * adds another callback.
     */
    fun setBackPressedHandler(backPressed: () -> Unit) {
        backPressedCallback = BackPressHandler(backPressed)
        try {
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner, backPressedCallback
            )
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Built from the context in onViewCreated; until then navigateToPremium reads it as null and
     * skips the saved-flag check.
     */
    private var appPreferences: AppContextHolder? = null
    open var mainActivity: MainActivity? = null
    private var viewModel: LoggingViewModel? = null
    /** The failure-log view model under the name the screens' helpers read it. */
    val loggingViewModel: LoggingViewModel? get() = viewModel
    private var storageDialog: LoadingDialog? = null
    private var secondaryDialog: LoadingDialog? = null
    private var infoDialog: LoadingDialog? = null
    internal var adHelper: PermissionCallback? = null
    /**
     * Holds at most one parked navigation: a newer request made while stopped replaces the older
     * one.
     */
    internal var pendingNavigation: Runnable? = null
    /**
     * Created on first access and bound to the main looper, so work posted to it runs on the UI
     * thread whatever thread posts it.
     */
    internal val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays; it is added on the activity window, so it stays after this screen leaves.
        activity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        // The cast throws ClassCastException when the host is a different activity type; it gives
        // null only when no activity is attached.
        mainActivity = activity as MainActivity?

        val owner = activity
        // viewModel is fetched only when the host is MainActivity, using the activity's store,
        // factory and creation extras; otherwise it stays null and loggingViewModel returns null.
        if (owner != null && owner is MainActivity) {
            viewModel = com.smaato.sdk.core.remoteconfig.publisher.b_2(
                owner.viewModelStore,
                owner.defaultViewModelProviderFactory,
                owner.defaultViewModelCreationExtras
            ).r(LoggingViewModel::class.java)
        }

        // With no context attached, appPreferences keeps any earlier value, or null on first
        // creation.
        context?.let {
            appPreferences = AppContextHolder(it)
        }
        isLoaded = false

    }


    /**
     * Passed on by both paths of navigateToFragment; its four animation arguments are the platform
     * fade-in and fade-out resources.
     */
    val navOptions = J_2(
        false, false, -1, false, false,
        android.R.anim.fade_in, android.R.anim.fade_out,
        android.R.anim.fade_in, android.R.anim.fade_out
    )



    /**
     * When consentStatus?.d() is true, mainFragment is handed on at once. Otherwise a true timer50
     * flag also leads to mainFragment, and failing that AppConfig.flowStrategy decides: 1 goes
     * through navigateToPremiumStepOne, 2 and 3 pick a premium destination, and any other value
     * only logs. lastEventName is set to eventStr just before each handoff.
     */
    fun navigateToPremium(actionId: Int, eventStr: String) {
        // A null mainActivity or consentStatus counts the same as d() returning false, because the
        // check compares against true.
        if (
            mainActivity?.consentStatus?.d() != true
        ) {
            // Read from the app_data preferences on every call; a missing key gives false, and so
            // does a null appPreferences.
            if (
                appPreferences?.context?.getSharedPreferences(
                    "app_data",
                    Context.MODE_PRIVATE
                )?.getBoolean("timer50", false) == true
            ) {
                MainActivity.lastEventName = eventStr
                a_2.j(this).k(R.id.mainFragment, null, null)
                return
            }
            // Example: flowStrategy 2 with stepTwoStrategy 3 gives premiumFragment, flowStrategy 3
            // always gives premiumFragment, and flowStrategy 7 only logs and hands nothing on.
            when (AppConfig.flowStrategy) {
                1 -> {
                    navigateToPremiumStepOne(actionId, eventStr)
                }
                2 -> {
                    val currentFragment = a_2.j(this).g()
                    // If g() returns null or its h differs from actionId, nothing happens and
                    // lastEventName keeps its old value.
                    if (currentFragment != null && currentFragment.h == actionId) {
                        MainActivity.lastEventName = eventStr
                        val bundle = Bundle().apply {
                            putBoolean("splash", false)
                        }
                        // Any stepTwoStrategy other than 3, for example 1 or 2, leads to
                        // premiumFragmentS1.
                        if (AppConfig.stepTwoStrategy == 3)
                            a_2.j(this).k(R.id.premiumFragment, bundle, null)
                        else
                            a_2.j(this).k(R.id.premiumFragmentS1, bundle, null)
                    }
                }
                3 -> {
                    val currentFragment = a_2.j(this).g()
                    if (currentFragment != null && currentFragment.h == actionId) {
                        MainActivity.lastEventName = eventStr
                        val bundle = Bundle().apply {
                            putBoolean("splash", false)
                        }
                        a_2.j(this).k(R.id.premiumFragment, bundle, null)
                    }
                }
                else -> {
                    ("navToPremiumFrag: flow strategy wrong value!").logValue(
                        "BaseFragment"
                    )
                }
            }
        } else{
            MainActivity.lastEventName = eventStr
            a_2.j(this).k(R.id.mainFragment, null, null)
        }
    }

    /**
     * Applies the same g() and h guard as navigateToPremium, then maps AppConfig.stepOneStrategy:
     * 1 and 4 give premiumFragment, while 2 and 3 give premiumFragmentS1.
     */
    fun navigateToPremiumStepOne(actionId: Int, eventStr: String) {
        val currentFragment = a_2.j(this).g()
        if (currentFragment != null && currentFragment.h == actionId) {
            MainActivity.lastEventName = eventStr
            val bundle = Bundle().apply {
                putBoolean("splash", false)
            }
            // lastEventName is already set before this switch, so an unknown strategy value such
            // as 9 still updates it and then only logs.
            when (AppConfig.stepOneStrategy) {
                1 -> {
                    if (BillingManager.offerAvailable) {
                        a_2.j(this).k(R.id.premiumFragment, bundle, null)
                    } else {
                        a_2.j(this).k(R.id.premiumFragment, bundle, null)

                    }
                }

                2 -> {
                    "bahir aaye gh".logValue("BaseFragment")
                    a_2.j(this).k(R.id.premiumFragmentS1, bundle, null)
                }

                3 -> {
                    a_2.j(this).k(R.id.premiumFragmentS1, bundle, null)

                }
                4-> {
                    a_2.j(this).k(R.id.premiumFragment, bundle, null)
                }
                else -> {
                    "navToPremiumS1: wrong value from remote".logValue("BaseFragment")
                }
            }
        }
    }

    /**
     * Only a permission result carrying this code reaches the callback in
     * onRequestPermissionsResult.
     */
    private val permissionRequestCode = 9872

    /**
     * Reports true only when every value in the result map is true; an empty map also reports
     * true, since all on an empty collection is true.
     */
    private val activityLauncher =
        registerForActivityResult(
            W_2(3)
        ) { permissions -> permissions as Map<String, Boolean>
            DeleteColorizeTask.permissionCallback.invoke(permissions.values.all { it })
        }

    /**
     * Example: API 30 with isReadOnly false and only WRITE_EXTERNAL_STORAGE granted returns true,
     * while API 30 with isReadOnly true and READ denied returns false. API 33 and up always
     * returns true, and API 31–32 returns true unless read-only access is asked.
     */
    fun hasStoragePermissions(
        isReadOnly: Boolean
    ): Boolean {
        // A fragment with no context, such as one that is detached, reports false before any
        // version check.
        val context = context ?: return false
        val sdkVersion = Build.VERSION.SDK_INT
        return when {
            // Android 13 (TIRAMISU) or higher
            sdkVersion >= Build.VERSION_CODES.TIRAMISU -> {
                ("checkStoragePermissions: >= 13").logValue("Permissions")
                true
            }

            // Android 12 (S) and 12L (S_V2)
            sdkVersion in Build.VERSION_CODES.S..Build.VERSION_CODES.S_V2 -> {
                ("checkStoragePermissions: 12").logValue("Permissions")
                // On Android 12 only the read-only case consults the system; write access counts
                // as present without any check.
                if (isReadOnly) {
                    h_2.checkSelfPermission(
                        context, android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    true
                }
            }

            // Android 10 (Q) and 11 (R)
            sdkVersion in Build.VERSION_CODES.Q..Build.VERSION_CODES.R -> {
                ("checkStoragePermissions: 11-10").logValue("Permissions")
                // Android 10 and 11 use the same rules as Android 9 and below in the branch that
                // follows.
                if (isReadOnly) {
                    h_2.checkSelfPermission(
                        context, android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    // Either of read or write being granted is enough
                    h_2.checkSelfPermission(
                        context, android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED || h_2.checkSelfPermission(
                        context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }

            // Android 9 (P) and below
            sdkVersion <= Build.VERSION_CODES.P -> {
                ("checkStoragePermissions: <= 9").logValue("Permissions")
                if (isReadOnly) {
                    h_2.checkSelfPermission(
                        context, android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    h_2.checkSelfPermission(
                        context, android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED || h_2.checkSelfPermission(
                        context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }

            else -> false
        }
    }

    /**
     * Results arrive later through the launcher callbacks, not as a return value. On API 33 and
     * up, and on Android 12 when isReadOnly is false, nothing is launched and
     * DeleteColorizeTask.permissionCallback is not called; hasStoragePermissions returns true in
     * exactly those cases.
     */
    fun requestStoragePermissions(isReadOnly: Boolean) {
        when {
            // Android 13+
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                ("requestStoragePermissions: >= 13").logValue("Permissions")
                ("No Storage Permissions Required").logValue("Permissions")

            }
            // Android 12
            Build.VERSION.SDK_INT in Build.VERSION_CODES.S..Build.VERSION_CODES.S_V2 -> {
                ("requestStoragePermissions: 12").logValue("Permissions")
                // A read-only request goes through readPermissionLauncher, so only the READ key is
                // judged in its result.
                if (isReadOnly) {
                    readPermissionLauncher.a(
                        arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    )
                } else {
                    ("No Storage Permissions Required").logValue("Permissions")
                }
            }
            // Android 10 and 11
            Build.VERSION.SDK_INT in Build.VERSION_CODES.Q..Build.VERSION_CODES.R -> {
                ("requestStoragePermissions: 11-10").logValue("Permissions")
                if (isReadOnly) {
                    readPermissionLauncher.a(
                        arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    )
                } else {
                    readWritePermissionLauncher.a(
                        arrayOf(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                }
            }
            // Android 9 and below
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> {
                ("requestStoragePermissions: <= 9").logValue("Permissions")
                if (isReadOnly) {
                    readPermissionLauncher.a(
                        arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    )
                } else {
                    readWritePermissionLauncher.a(
                        arrayOf(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val readWritePermissionLauncher =
        registerForActivityResult(
            W_2(3)
        ) { permissions -> permissions as Map<String, Boolean>
            // Both keys must be true, and a missing key counts as false. Example: READ true with
            // WRITE false takes the else branch and reports false.
            when {
                permissions.getOrDefault(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    false
                ) && permissions.getOrDefault(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, false
                ) -> {
                    Log.e(
                        "BaseFragment",
                        "requestStoragePermissions: read write launcher granted and can post now"
                    )
                    DeleteColorizeTask.permissionCallback.invoke(true)
                }

                else -> {
                    // shouldShowRequestPermissionRationale is false both before any request and
                    // after the user has blocked further prompts.
                    val readRationale =
                        shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    val writeRationale =
                        shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // The second argument is true only when neither rationale would be shown;
                    // false is reported right after, whatever happens in that dialog.
                    AppPermissionManager().showSettingsDialog(context,!(readRationale || writeRationale))
                    DeleteColorizeTask.permissionCallback.invoke(false)
                }
            }
        }

    /**
     * Judges only READ_EXTERNAL_STORAGE; other keys in the map are ignored.
     */
    private val readPermissionLauncher =
        registerForActivityResult(
            W_2(3)
        ) { permissions -> permissions as Map<String, Boolean>
            when {
                // A missing READ key counts as denied and takes the else branch.
                permissions.getOrDefault(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, false
                ) -> {
                    Log.e(
                        "BaseFragment",
                        "requestStoragePermissions: read launcher granted and can post now"
                    )
                    DeleteColorizeTask.permissionCallback.invoke(true)

                }

                else -> {
                    val readRationale =
                        shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    // The second argument is true when the read rationale would not be shown.
                    AppPermissionManager().showSettingsDialog(context, !readRationale)
                    DeleteColorizeTask.permissionCallback.invoke(false)

                }
            }
        }

    /**
     * Up to Android 12L the dialog is skipped only when both rationales would be shown, and then
     * callback gets false. From Android 13 the rationale result is discarded and the dialog
     * always shows. The Boolean passed on is the button tapped in the in-app dialog, not a system
     * grant.
     */
    fun requestStorageAccess(callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // Read and write rationale up to Android 12L
            val readRationale =
                shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            val writeRationale =
                shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

            if (!readRationale || !writeRationale) {
                // With no activity attached, neither the dialog nor the callback runs, so the
                // caller never gets an answer.
                activity?.let {
                    showPermissionDialog(
                        it, false
                    ) { granted -> callback(granted) }
                }
            } else {
                callback(false)
            }
        } else {
            // Media image permission from Android 13
            shouldShowRequestPermissionRationale(android.Manifest.permission.READ_MEDIA_IMAGES)
            // The same applies here: with no activity, the callback never fires.
            activity?.let {
                showPermissionDialog(
                    it, false
                ) { granted -> callback(granted) }
            }
        }
    }

    /**
     * infoDialog is replaced on every call, so accessDialog always refers to the most recent
     * dialog. The callback gets true from the allow button and false from the cancel button;
     * clicks within 600 ms of each other are ignored by DebouncedClickListener.
     */
    fun showAllowAccessDialog(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        infoDialog = LoadingDialog(activity, R.style.DialogTheme)
        // Inflated with no parent, so the root is not attached and keeps its own layout
        // parameters.
        val view = LayoutInflater.from(activity).inflate(2131493105, null, false)
        // Bind the dialog views, failing like a generated binding when one is missing
        var missingId = 2131296563
        // missingId always holds the id of the lookup about to run, so the exception at the end
        // names the first view that was absent.
        val topView = ViewFinder.findView(2131296563, view)
        if (topView != null) {
            missingId = 2131296592
            val btnAllow = ViewFinder.findView(2131296592, view) as AppCompatButton?
            if (btnAllow != null) {
                missingId = 2131296595
                val btnCancel = ViewFinder.findView(2131296595, view) as AppCompatButton?
                if (btnCancel != null) {
                    missingId = 2131297339
                    if (ViewFinder.findView(2131297339, view) as ImageView? != null) {
                        missingId = 2131297699
                        if (ViewFinder.findView(2131297699, view) as TextView? != null) {
                            missingId = 2131297700
                            if (ViewFinder.findView(2131297700, view) as TextView? != null) {
                                // The cast throws ClassCastException if the inflated root is not a
                                // ConstraintLayout.
                                val layout = view as ConstraintLayout
                                DelegatingHandler(layout, topView, btnAllow, btnCancel)
                                // If the dialog is already showing, the listeners are not set, yet
                                // the method still returns normally.
                                val dialog = infoDialog
                                if (dialog != null && !dialog.isShowing) {
                                    infoDialog?.setContentView(layout)
                                    infoDialog?.show()
                                    // Here the dialog is dismissed before the callback runs, the
                                    // opposite order from showPermissionDialog.
                                    btnAllow.setOnClickListener(DebouncedClickListener(600L) {
                                        dialog.dismiss()
                                        callback(true)
                                    })
                                    btnCancel.setOnClickListener(DebouncedClickListener(600L) {
                                        dialog.dismiss()
                                        callback(false)
                                    })
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if the cancel button is absent,
        // missingId still holds the cancel-button id set just before that lookup.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Uses the same missingId lookup chain and the same failure as showAllowAccessDialog. The
     * callback gets true from the give-access button and false from cancel; storageDialog is
     * replaced on every call.
     */
    fun showPermissionDialog(
        activity: FragmentActivity, showMessage: Boolean, callback: (Boolean) -> Unit
    ) {
        storageDialog = LoadingDialog(activity, R.style.DialogTheme)
        val view = LayoutInflater.from(activity).inflate(2131493101, null, false)
        var missingId = 2131296595
        val btnCancel = ViewFinder.findView(2131296595, view) as AppCompatButton?
        if (btnCancel != null) {
            missingId = 2131296605
            val btnGiveAccess = ViewFinder.findView(2131296605, view) as AppCompatButton?
            if (btnGiveAccess != null) {
                missingId = 2131297946
                val title = ViewFinder.findView(2131297946, view) as TextView?
                if (title != null) {
                    missingId = 2131298055
                    if (ViewFinder.findView(2131298055, view) as TextView? != null) {
                        val layout = view as ConstraintLayout
                        EnhanceAdManager(5)
                        val dialog = storageDialog
                        if (dialog != null && !dialog.isShowing) {
                            storageDialog?.setContentView(layout)
                            storageDialog?.show()

                            // requestStorageAccess always passes false, so from that path the
                            // title keeps its inflated text.
                            if (showMessage && context != null) {
                                title.text = getString(R.string.read_external_storage_required)
                            }
                            // The callback runs before dismiss, so code in the callback still sees
                            // the dialog as showing.
                            btnCancel.setOnClickListener(DebouncedClickListener(600L) {
                                callback(false)
                                dialog.dismiss()
                            })
                            btnGiveAccess.setOnClickListener(DebouncedClickListener(600L) {
                                callback(true)
                                dialog.dismiss()
                            })
                        }
                        return
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Without a context, nothing runs, not even the log line; any exception from the toast is
     * caught and ignored.
     */
    fun showToast(text: String) {
        context?.let {
            try {
                Log.d("BaseFragment", text)
                Toast.makeText(it, text, Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {
                e.message
            }
        }

    }

    /**
     * Marked final, so subclasses cannot replace it; the superclass call runs first.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A result with this code reports true without reading grantResults; results with other
        // codes go no further than the superclass call.
        if (requestCode == permissionRequestCode) {
            DeleteColorizeTask.permissionCallback.invoke(true)

        }
    }

    /**
     * actionId only gates the call: when it is non-null, navOpt is the destination id handed on,
     * and an empty bundle becomes null arguments. Outside the stopped case, the request is dropped
     * when the view is null.
     */
    fun navigateToFragment(actionId: Int?, navOpt: Int, bundle: Bundle) {
        "navToFrag ${MainActivity.isStopped}".logValue("NavigationHandler")
        // While MainActivity.isStopped, navigation is kept in pendingNavigation and runs when this
        // fragment resumes instead of running now. The view is not checked on this path.
        if (MainActivity.isStopped) {
            val navigate = {
                if (actionId != null) {
                    // bundle.isEmpty is checked when the parked runnable runs, not when the
                    // request was made.
                    a_2.j(this).k(navOpt, if (bundle.isEmpty) null else bundle, navOptions)
                }
            }
            val runnable = Runnable { navigate() }
            pendingNavigation = runnable
        } else if (view != null) {
            // A new scope is created on each call, and launching on Dispatchers.Main queues the
            // work behind the current main-thread task instead of running it inline.
            CoroutineScope(Dispatchers.Main).launch {
                if (actionId != null) {
                    a_2.j(this@BaseFragment).k(navOpt, if (bundle.isEmpty) null else bundle, navOptions)
                }
            }
        }
    }

    /**
     * Runs after the superclass onResume, so a parked navigation starts once the fragment is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        // The field is cleared before the runnable runs, so the parked request runs at most once,
        // even if it throws.
        val pending = pendingNavigation
        pendingNavigation = null
        pending?.run()
    }

    /** The screen waiting for a permission result (the screens' two names for it). */
    var permissionCallback: permission.PermissionCallback? = null
    /**
     * Alias of permissionCallback: reads and writes go to the same field.
     */
    var permissionListener: permission.PermissionCallback?
        get() = permissionCallback
        set(value) { permissionCallback = value }
    /**
     * Backed by the companion permissionPending flag, so setting it on one screen changes it for
     * every screen.
     */
    var permissionRequested: Boolean
        get() = permissionPending
        set(value) { permissionPending = value }

    /**
     * Same result as hasStoragePermissions with the same argument.
     */
    fun isPermissionGranted(isReadOnly: Boolean): Boolean = hasStoragePermissions(isReadOnly)

    /**
     * A true answer runs onGranted; a false answer sets the shared permissionPending flag. With no
     * activity attached, neither happens.
     */
    fun requestPermission(activity: FragmentActivity, onGranted: () -> Unit) =
        requestStorageAccess(activity) { granted -> if (granted) onGranted() else permissionPending = true }

    /**
     * The activity argument is not used; requestStorageAccess(callback) works with the fragment's
     * own attached activity.
     */
    fun requestStorageAccess(activity: FragmentActivity, callback: (Boolean) -> Unit) = requestStorageAccess(callback)

    /** The allow-access dialog, as the saved screen dismisses it on leaving. */
    val accessDialog: LoadingDialog? get() = infoDialog
}
