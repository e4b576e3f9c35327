/*
 * Supplies views, dialogs, bindings and actions for TemplateSelectionFragment through one
 * no-argument function whose kind, fixed at construction, picks the branch. Some kinds build and
 * return objects: the screen binding, loading and plain dialogs, inflated dialog bindings, and the
 * activity's ViewModel store, creation extras and factory. Others perform an action and return
 * Unit, such as opening the image-source dialog, retrying the template fetch or dismissing the
 * error dialog. Because the return type is Any, each caller must cast the result according to the
 * kind it created. Kind 4 creates a kind 10 provider as the cancel button's handler, so the two
 * work as a pair on errorDialog.
 */
package app.galberio.callbacks

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.data.IncludeBinding
import databinding.DialogImageSourceBinding
import app.databinding.ImageCardBinding
import app.databinding.TemplateSelectionBinding
import databinding.DialogProcessingBinding
import app.dialog.LoadingDialog
import app.ui.util.AppUtils
import views.ViewFinder
import com.google.android.material.tabs.TabLayout
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment

class TemplateViewProvider(
    private val fragment: TemplateSelectionFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (this.kind) {
            // Binds the template selection layout by hand, checking every child view the binding
            // needs before constructing it.
            0 -> {
                // The layout is inflated without a parent and not attached, so whoever uses the
                // returned binding decides where its root goes.
                val root: View = this.fragment.getLayoutInflater().inflate(
                    2131493154,
                    null,
                    false
                )
                // missingId is set to each ID just before that ID is looked up, so the exception
                // below names the first view that was not found.
                var missingId = 2131296617

                // Each required child is found in turn, and a null at any step skips the rest and
                // falls through to the throw. Views that are only checked for presence are
                // required but not kept in the binding.
                val button = ViewFinder.findChildViewById(2131296617, root) as AppCompatButton?
                if (button != null) {
                    missingId = 2131296759
                    val cardContainer = ViewFinder.findChildViewById(2131296759, root) as ConstraintLayout?
                    if (cardContainer != null) {
                        missingId = 2131297258
                        if ((ViewFinder.findChildViewById(2131297258, root) as ImageView?) != null) {
                            missingId = 2131297277
                            val imageView = ViewFinder.findChildViewById(2131297277, root) as ImageView?
                            if (imageView != null) {
                                missingId = 2131297280
                                if ((ViewFinder.findChildViewById(2131297280, root) as ImageView?) != null) {
                                    missingId = 2131297281
                                    if ((ViewFinder.findChildViewById(2131297281, root) as ImageView?) != null) {
                                        missingId = 2131297282
                                        if ((ViewFinder.findChildViewById(2131297282, root) as ImageView?) != null) {
                                            missingId = 2131297601
                                            val adPlaceholder = ViewFinder.findChildViewById(2131297601, root)
                                            if (adPlaceholder != null) {
                                                val viewAdPlaceholder =
                                                    com.smaato.sdk.core.remoteconfig.publisher.b_2.g(adPlaceholder)
                                                missingId = 2131297741
                                                val progressBar =
                                                    ViewFinder.findChildViewById(2131297741, root) as ProgressBar?
                                                if (progressBar != null) {
                                                    missingId = 2131297995
                                                    val tabLayout =
                                                        ViewFinder.findChildViewById(2131297995, root) as TabLayout?
                                                    if (tabLayout != null) {
                                                        missingId = 2131297998
                                                        val templateProgressLayout =
                                                            ViewFinder.findChildViewById(2131297998, root)
                                                        if (templateProgressLayout != null) {
                                                            val viewTemplateProgressLayout =
                                                                IncludeBinding.bind(templateProgressLayout)
                                                            missingId = 2131298027
                                                            if ((ViewFinder.findChildViewById(2131298027, root) as TextView?) != null) {
                                                                missingId = 2131298028
                                                                val textView7 =
                                                                    ViewFinder.findChildViewById(2131298028, root) as TextView?
                                                                if (textView7 != null) {
                                                                    missingId =
                                                                        2131298058
                                                                    val textView8 =
                                                                        ViewFinder.findChildViewById(2131298058, root) as TextView?
                                                                    if (textView8 != null) {
                                                                        missingId =
                                                                            2131298062
                                                                        if ((ViewFinder.findChildViewById(2131298062, root) as TextView?) != null) {
                                                                            missingId =
                                                                                2131298083
                                                                            val toolbarLayout =
                                                                                ViewFinder.findChildViewById(2131298083, root)
                                                                            if (toolbarLayout != null) {
                                                                                missingId =
                                                                                    2131298112
                                                                                val viewPager =
                                                                                    ViewFinder.findChildViewById(2131298112, root) as ViewPager?
                                                                                if (viewPager != null) {
                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                    // layout's top element must be one; otherwise a
                                                                                    // ClassCastException is thrown instead of the
                                                                                    // missing-view error.
                                                                                    return TemplateSelectionBinding(
                                                                                        root as ConstraintLayout,
                                                                                        button,
                                                                                        cardContainer,
                                                                                        imageView,
                                                                                        viewAdPlaceholder,
                                                                                        progressBar,
                                                                                        tabLayout,
                                                                                        viewTemplateProgressLayout,
                                                                                        textView7,
                                                                                        textView8,
                                                                                        toolbarLayout,
                                                                                        viewPager
                                                                                    )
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // getResourceName gives the readable resource name of the missing ID for the
                // exception message.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }

            1 -> {
                // Each call builds a new LoadingDialog on the fragment binding's context, so the
                // binding must already exist.
                return LoadingDialog(
                    this.fragment.binding.root.context,
                    2132017458
                )
            }

            2 -> {
                // Returns a fresh ImageCardBinding on each call; the caller decides where its root
                // goes.
                val binding = ImageCardBinding.inflate(this.fragment.getLayoutInflater())
                return binding
            }

            3 -> {
                val destination = android.support.v4.media.session.a_2.j(this.fragment).g()
                // The second call is made only when g returns a non-null result whose h equals the
                // given ID; Unit is returned either way.
                if (destination != null && destination.h == 2131297938) {
                    android.support.v4.media.session.a_2.j(this.fragment)
                        .m()
                }
                return Unit
            }

            4 -> {
                val activity = this.fragment.getActivity()
                // Analytics here uses an unchecked cast, so the host must be MainActivity.
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent("custom_upload_image_main", true)
                }
                val dialog = this.fragment.errorDialog
                // The same imageSourceBinding root is set as content on every call, so the dialog
                // shows that one binding each time.
                dialog.setContentView((this.fragment.imageSourceBinding.value as DialogImageSourceBinding).root)
                this.fragment.errorDialog.setCancelable(true)
                val binding = this.fragment.imageSourceBinding.value as DialogImageSourceBinding
                val act = this.fragment.getActivity()
                // Button handlers are wired only when an activity is attached, but the dialog is
                // sized and shown either way.
                if (act != null) {
                    AppUtils.setDebouncedClickListener(
                        binding.btnCancel,
                        TemplateViewProvider(
                            this.fragment,
                            10
                        )
                    )
                    AppUtils.setDebouncedClickListener(
                        binding.cardCamera,
                        TemplateSourceClickAction(act, this.fragment, 0)
                    )
                    AppUtils.setDebouncedClickListener(
                        binding.cardGallery,
                        TemplateSourceClickAction(act, this.fragment, 1)
                    )
                }
                val window = this.fragment.errorDialog.getWindow()
                if (window != null) {
                    // A width of MATCH_PARENT (-1) and a height of WRAP_CONTENT (-2) make the
                    // dialog full width and as tall as its content.
                    window.setLayout(-1, -2)
                }
                val window2 = this.fragment.errorDialog.getWindow()
                if (window2 != null) {
                    com.applovin.mediation.adapters.a_2.t(window2, 0)
                }
                // show comes last, after the content, cancelability, listeners and window layout
                // are set.
                this.fragment.errorDialog.show()
                return Unit
            }

            5 -> {
                // Shows the loading view (VISIBLE is 0) and hides the retry button, error image
                // and error title (GONE is 8) before fetching again, so the error state is cleared
                // as soon as the retry starts.
                this.fragment.binding.loadingView.setVisibility(0)
                this.fragment.binding.btnRetry.setVisibility(8)
                this.fragment.binding.errorImage.setVisibility(8)
                this.fragment.binding.errorTitle.setVisibility(8)
                this.fragment.fetchTemplates()
                return Unit
            }

            6 -> {
                // Kinds 6 and 8 build the same kind of plain Dialog; each call returns a new one
                // on the binding's context.
                return Dialog(
                    this.fragment.binding.root.context
                )
            }

            7 -> {
                // Returns a fresh processing-dialog binding inflated without a parent.
                val binding = DialogProcessingBinding.inflate(fragment.getLayoutInflater())
                return binding
            }

            8 -> {
                return Dialog(
                    this.fragment.binding.root.context
                )
            }

            9 -> {
                // Returns a fresh image-source binding; kind 4 reads its binding from
                // imageSourceBinding.value instead of inflating one.
                val binding = DialogImageSourceBinding.inflate(this.fragment.getLayoutInflater())
                return binding
            }

            10 -> {
                // Used as the cancel handler that kind 4 attaches to the image-source dialog.
                this.fragment.errorDialog.dismiss()
                return Unit
            }

            11 -> {
                // Kinds 11 and 12 and the fallback return the activity's ViewModelStore, default
                // creation extras and default factory, the three parts an activity-scoped
                // ViewModel lookup needs. requireActivity throws IllegalStateException when the
                // fragment is not attached.
                return this.fragment.requireActivity().viewModelStore
            }

            12 -> {
                return this.fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> return this.fragment.requireActivity()
                .defaultViewModelProviderFactory
        }
    }
}
