/*
 * Supplies the objects the result fragment needs on demand, selected by caseIndex: view bindings,
 * dialogs, a context holder, click actions, and the activity's view model store, creation extras
 * and factory. Each call builds or fetches afresh and nothing is cached here, so callers that need
 * a single instance must hold the result themselves, for example in a lazy. Action cases run their
 * side effect and return Unit. Cases 0 and 11 bind a layout by hand and throw when a required
 * child is absent.
 */
package app.talnedor

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.bitmap.clearImageCache
import app.databinding.AdBannerBinding
import app.databinding.EditorBinding
import app.databinding.ItemDetailBinding
import app.databinding.LoadingBinding
import app.databinding.PhotoResultBinding
import app.dialog.LoadingDialog
import app.context.AppContextHolder
import views.ViewFinder
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment

class EldeRoResultSupplier<T>(
    val fragment: EldeRoResultFragment,
    val caseIndex: Int,
) : Function0<T> {
    /** What the slot gives, typed as the lazy or action it fills. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = supply() as T

    private fun supply(): Any? {
        when (this.caseIndex) {
            0 -> {
                // Binds the editor layout; a missing required view is reported by its resource name
                val view = this.fragment.layoutInflater.inflate(2131493120, null, false)
                // missingId is advanced before each lookup, so the throw at the end names the
                // first view not found. For example, if the first three images exist but the
                // fourth does not, missingId still holds that fourth ID. The view is inflated
                // without a parent, so its root is later cast directly to ConstraintLayout.
                var missingId = 2131296394
                val firstImage = ViewFinder.findChildViewById(2131296394, view) as ImageView?
                if (firstImage != null) {
                    missingId = 2131296475
                    val secondImage = ViewFinder.findChildViewById(2131296475, view) as ImageView?
                    if (secondImage != null) {
                        missingId = 2131296491
                        val thirdImage = ViewFinder.findChildViewById(2131296491, view) as ImageView?
                        if (thirdImage != null) {
                            missingId = 2131296499
                            val fourthImage = ViewFinder.findChildViewById(2131296499, view) as ImageView?
                            if (fourthImage != null) {
                                missingId = 2131296582
                                val titleText = ViewFinder.findChildViewById(2131296582, view) as TextView?
                                if (titleText != null) {
                                    missingId = 2131297336
                                    // This ConstraintLayout is only checked for presence and is
                                    // not passed into EditorBinding.
                                    if ((ViewFinder.findChildViewById(2131297336, view) as ConstraintLayout?) != null) {
                                        missingId = 2131297783
                                        val contentLayout = ViewFinder.findChildViewById(2131297783, view) as ConstraintLayout?
                                        if (contentLayout != null) {
                                            missingId = 2131297784
                                            val fifthImage = ViewFinder.findChildViewById(2131297784, view) as ImageView?
                                            if (fifthImage != null) {
                                                missingId = 2131297806
                                                val actionButton = ViewFinder.findChildViewById(2131297806, view) as AppCompatButton?
                                                if (actionButton != null) {
                                                    missingId = 2131298124
                                                    val includedView = ViewFinder.findChildViewById(2131298124, view)
                                                    if (includedView != null) {
                                                        // The view found for this ID is handed to j, and
                                                        // whatever j returns fills the last EditorBinding
                                                        // argument.
                                                        val includedBinding = com.smaato.sdk.core.remoteconfig.publisher.b_2.j(includedView)
                                                        val rootLayout = view as ConstraintLayout
                                                        return EditorBinding(rootLayout, firstImage, secondImage, thirdImage, fourthImage,
                                                            titleText, contentLayout, fifthImage, actionButton, includedBinding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returns null; getResourceName turns the stored ID into
                // its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Cases 1, 6 and 8 each build a separate but identical Dialog from the binding root's
            // context.
            1 -> return Dialog(this.fragment.binding.value.root.context)
            2 -> return AdBannerBinding.inflate(this.fragment.layoutInflater)
            3 -> {
                val fragment = this.fragment
                // The image cache is cleared only while the fragment has a context. The back stack
                // is then popped to the destination with the given ID, which stays on the stack
                // because inclusive is false, and the returned boolean is ignored.
                fragment.context?.let { clearImageCache(it) }
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(2131296914, false)
                return Unit
            }
            4 -> {
                EldeRoResultFragment.handleBackPressed(this.fragment)
                return Unit
            }
            5 -> {
                val fragment = this.fragment
                val activity = fragment.activity
                // The two analytics events are sent only when the host is a MainActivity, but the
                // permission request runs either way; its result arrives in EldeRoResultCallback
                // case 4.
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("bg_changed_image_save_button", true)
                    activity.logAnalyticsEvent("bg_remover_save_click", true)
                }
                fragment.withStoragePermission(EldeRoResultCallback(fragment, 4))
                return Unit
            }
            6 -> return Dialog(this.fragment.binding.value.root.context)
            7 -> return LoadingBinding.inflate(this.fragment.layoutInflater)
            8 -> return Dialog(this.fragment.binding.value.root.context)
            9 -> return PhotoResultBinding.inflate(this.fragment.layoutInflater)
            10 -> return LoadingDialog(this.fragment.binding.value.root.context, R.style.app_dailog_normal)
            11 -> {
                // Binds the item detail layout; a missing required view is reported by its resource name
                val view = this.fragment.layoutInflater.inflate(2131493106, null, false)
                // Same scheme as case 0: missingId always names the view whose lookup failed. Two
                // of the TextViews are checked only for presence and are not stored in
                // ItemDetailBinding.
                var missingId = 2131296699
                val image = ViewFinder.findChildViewById(2131296699, view) as ImageView?
                if (image != null) {
                    missingId = 2131296739
                    val firstText = ViewFinder.findChildViewById(2131296739, view) as TextView?
                    if (firstText != null) {
                        missingId = 2131296740
                        val secondText = ViewFinder.findChildViewById(2131296740, view) as TextView?
                        if (secondText != null) {
                            missingId = 2131296782
                            if ((ViewFinder.findChildViewById(2131296782, view) as TextView?) != null) {
                                missingId = 2131297809
                                val thirdText = ViewFinder.findChildViewById(2131297809, view) as TextView?
                                if (thirdText != null) {
                                    missingId = 2131297992
                                    if ((ViewFinder.findChildViewById(2131297992, view) as TextView?) != null) {
                                        missingId = 2131298001
                                        val divider = ViewFinder.findChildViewById(2131298001, view)
                                        if (divider != null) {
                                            val rootLayout = view as ConstraintLayout
                                            return ItemDetailBinding(rootLayout, image, firstText, secondText, thirdText, divider)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            12 -> return AppContextHolder(this.fragment.binding.value.root.context)
            13 -> {
                // Cases 13 to 24 form four identical triples of store, creation extras and
                // factory, all taken from the host activity, so view models built from them live
                // as long as the activity and are shared with other users of it. requireActivity
                // throws IllegalStateException when the fragment is not attached.
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.viewModelStore
            }
            14 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.defaultViewModelCreationExtras
            }
            15 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.defaultViewModelProviderFactory
            }
            16 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.viewModelStore
            }
            17 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.defaultViewModelCreationExtras
            }
            18 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.defaultViewModelProviderFactory
            }
            19 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.viewModelStore
            }
            20 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.defaultViewModelCreationExtras
            }
            21 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.defaultViewModelProviderFactory
            }
            22 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.viewModelStore
            }
            23 -> {
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.defaultViewModelCreationExtras
            }
            else -> {
                // Index 24 and every higher value fall here and return the factory.
                val vmOwnerProducer = this.fragment.requireActivity()
                return vmOwnerProducer.defaultViewModelProviderFactory
            }
        }
    }
}
