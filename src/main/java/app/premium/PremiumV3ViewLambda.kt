/*
 * Builds the premium screen's view binding and handles its small UI actions, with the
 * constructor's id choosing which job invoke performs. Case 0 inflates the layout, looks up each
 * required child in a fixed order and returns a PremiumV3Binding, or throws naming the first
 * absent view. Case 1 passes control to PremiumV3Fragment.navigateAhead, cases 2 to 5 each toggle
 * one dotLine item's detail text, and any other id wraps the root view's context in an
 * AppContextHolder. Every case works on the fragment held in $this_viewBinding; the return type is
 * Any because the results differ: a binding, Unit or a holder.
 */
package app.premium

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import app.context.AppContextHolder
import app.data.BgItemBinding
import app.databinding.PremiumV3Binding
import app.items.IncludedItemBinding
import app.view.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.PremiumV3Fragment
import kotlin.jvm.internal.Lambda

/**
 * Arity 0: invoke takes no input, so all context comes from the two fields, and one class serves
 * several actions by switching on $id.
 */
class PremiumV3ViewLambda(
    @JvmField val `$this_viewBinding`: PremiumV3Fragment,
    @JvmField val `$id`: Int
) : Lambda<Any>(0), Function0<Any> {
  override fun invoke(): Any {
    // Only 0 through 5 have their own branches; any other value, such as 6 or -1, falls to the
    // else branch.
    return when (`$id`) {
      0 -> {
        // Inflated without a parent and not attached, so root becomes the returned binding's top
        // view and is placed by whoever uses the binding.
        val root = `$this_viewBinding`.getLayoutInflater().inflate(R.layout.premium_v3, null, false)
        // Each lookup first assigns id, so whichever test fails leaves its own ID there; the
        // assignment must stay before each findChildView call.
        var id = R.id.bg1
        // Breaks out at the first missing view, with id holding its ID
        do {
          // bg1 only has to exist; its view is not passed to the binding. Casts such as as
          // ImageView? let null through but throw ClassCastException when the view exists with
          // another type, so a wrong type never reaches the missing-view message.
          if (ViewFinder.findChildView(id, root) as ImageView? != null) {
            id = R.id.benefit_txt1
            val benefitTxt1 = ViewFinder.findChildView(id, root) as TextView?
            if (benefitTxt1 != null) {
              id = R.id.benefit_txt2
              val benefitTxt2 = ViewFinder.findChildView(id, root) as TextView?
              if (benefitTxt2 != null) {
                id = R.id.benefit_txt3
                val benefitTxt3 = ViewFinder.findChildView(id, root) as TextView?
                if (benefitTxt3 != null) {
                  id = R.id.benefit_txt4
                  val benefitTxt4 = ViewFinder.findChildView(id, root) as TextView?
                  if (benefitTxt4 != null) {
                    id = R.id.benefit_txt5
                    val benefitTxt5 = ViewFinder.findChildView(id, root) as TextView?
                    if (benefitTxt5 != null) {
                      id = R.id.bottom
                      // bottom, bottom_below, bottom_left_title and btn_yearly are presence checks
                      // only; a missing one breaks with its ID set.
                      if (ViewFinder.findChildView(id, root) as TextView? == null) break
                      id = R.id.bottom_below
                      if (ViewFinder.findChildView(id, root) as TextView? == null) break
                      id = R.id.bottom_left_title
                      if (ViewFinder.findChildView(id, root) as ConstraintLayout? == null) break
                      id = R.id.btn_yearly
                      if (ViewFinder.findChildView(id, root) as CardView? == null) break
                      id = R.id.btnCont1
                      // btnCont1 to btnCont7 are included layouts: the raw root is null-checked
                      // and then bound, and PremiumV3Binding receives the binding object, not the
                      // raw view.
                      val btnCont1Root = ViewFinder.findChildView(id, root)
                      if (btnCont1Root != null) {
                        val btnCont1 = IncludedItemBinding.bind(btnCont1Root)
                        id = R.id.btnCont2
                        val btnCont2Root = ViewFinder.findChildView(id, root)
                        if (btnCont2Root != null) {
                          val btnCont2 = IncludedItemBinding.bind(btnCont2Root)
                          id = R.id.btnCont3
                          val btnCont3Root = ViewFinder.findChildView(id, root)
                          if (btnCont3Root != null) {
                            val btnCont3 = IncludedItemBinding.bind(btnCont3Root)
                            id = R.id.btnCont4
                            val btnCont4Root = ViewFinder.findChildView(id, root)
                            if (btnCont4Root != null) {
                              val btnCont4 = IncludedItemBinding.bind(btnCont4Root)
                              id = R.id.btnCont5
                              val btnCont5Root = ViewFinder.findChildView(id, root)
                              if (btnCont5Root != null) {
                                val btnCont5 = IncludedItemBinding.bind(btnCont5Root)
                                id = R.id.btnCont6
                                val btnCont6Root = ViewFinder.findChildView(id, root)
                                if (btnCont6Root != null) {
                                  val btnCont6 = IncludedItemBinding.bind(btnCont6Root)
                                  id = R.id.btnCont7
                                  val btnCont7Root = ViewFinder.findChildView(id, root)
                                  if (btnCont7Root != null) {
                                    val btnCont7 = IncludedItemBinding.bind(btnCont7Root)
                                    id = R.id.btnCross
                                    // btnCross is kept for the binding, while the four btnCrossLL
                                    // containers after it are only checked.
                                    val btnCross = ViewFinder.findChildView(id, root) as ImageView?
                                    if (btnCross != null) {
                                      id = R.id.btnCrossLL
                                      if (ViewFinder.findChildView(id, root) as LinearLayout? == null) break
                                      id = R.id.btnCrossLL1
                                      if (ViewFinder.findChildView(id, root) as LinearLayout? == null) break
                                      id = R.id.btnCrossLL2
                                      if (ViewFinder.findChildView(id, root) as LinearLayout? == null) break
                                      id = R.id.btnCrossLL3
                                      if (ViewFinder.findChildView(id, root) as LinearLayout? == null) break
                                      id = R.id.btnsPager
                                      // btnsPager is stored as a ViewPager2; game_viewpager
                                      // further down is checked with the same type but not stored.
                                      val btnsPager = ViewFinder.findChildView(id, root) as ViewPager2?
                                      if (btnsPager != null) {
                                        id = R.id.cardView
                                        if (ViewFinder.findChildView(id, root) as ConstraintLayout? == null) break
                                        id = R.id.dotLine0
                                        val dotLine0Root = ViewFinder.findChildView(id, root)
                                        if (dotLine0Root != null) {
                                          // dotLine0 to dotLine3 are bound with BgItemBinding;
                                          // cases 2 to 5 below read detailText from dotLine0 to
                                          // dotLine3 on fragment.binding.
                                          val dotLine0 = BgItemBinding.bind(dotLine0Root)
                                          id = R.id.dotLine1
                                          val dotLine1Root = ViewFinder.findChildView(id, root)
                                          if (dotLine1Root != null) {
                                            val dotLine1 = BgItemBinding.bind(dotLine1Root)
                                            id = R.id.dotLine2
                                            val dotLine2Root = ViewFinder.findChildView(id, root)
                                            if (dotLine2Root != null) {
                                              val dotLine2 = BgItemBinding.bind(dotLine2Root)
                                              id = R.id.dotLine3
                                              val dotLine3Root = ViewFinder.findChildView(id, root)
                                              if (dotLine3Root != null) {
                                                val dotLine3 = BgItemBinding.bind(dotLine3Root)
                                                id = R.id.game_viewpager
                                                if (ViewFinder.findChildView(id, root) as ViewPager2? == null) break
                                                id = R.id.inner_constraint
                                                if (ViewFinder.findChildView(id, root) as NestedScrollView? == null) break
                                                id = R.id.lottie_v3
                                                // The Lottie view must exist, but this code neither
                                                // keeps nor starts it.
                                                if (ViewFinder.findChildView(id, root) as LottieAnimationView? == null) break
                                                id = R.id.plan_txt1
                                                val planTxt1 = ViewFinder.findChildView(id, root) as TextView?
                                                if (planTxt1 != null) {
                                                  id = R.id.plan_txt2
                                                  val planTxt2 = ViewFinder.findChildView(id, root) as TextView?
                                                  if (planTxt2 != null) {
                                                    id = R.id.plan_txt3
                                                    val planTxt3 = ViewFinder.findChildView(id, root) as TextView?
                                                    if (planTxt3 != null) {
                                                      id = R.id.price1
                                                      // price1 and price2 are kept; price3 right after is
                                                      // only checked.
                                                      val price1 = ViewFinder.findChildView(id, root) as TextView?
                                                      if (price1 != null) {
                                                        id = R.id.price2
                                                        val price2 = ViewFinder.findChildView(id, root) as TextView?
                                                        if (price2 != null) {
                                                          id = R.id.price3
                                                          if (ViewFinder.findChildView(id, root) as TextView? == null) break
                                                          id = R.id.quartertext1
                                                          if (ViewFinder.findChildView(id, root) as TextView? == null) break
                                                          id = R.id.quartertext2
                                                          // quartertext2 is tested by wrapping the rest in an
                                                          // if rather than breaking; if it is absent the if is
                                                          // skipped and control still reaches the throw with
                                                          // id set to quartertext2.
                                                          if (ViewFinder.findChildView(id, root) as TextView? != null) {
                                                            id = R.id.txtOff
                                                            if (ViewFinder.findChildView(id, root) as TextView? == null) break
                                                            id = R.id.txtOffText
                                                            val txtOffText = ViewFinder.findChildView(id, root) as TextView?
                                                            if (txtOffText == null) break
                                                            id = R.id.txtPlan1
                                                            val txtPlan1 = ViewFinder.findChildView(id, root) as TextView?
                                                            if (txtPlan1 == null) break
                                                            id = R.id.txtPlan2
                                                            if (ViewFinder.findChildView(id, root) as TextView? == null) break
                                                            id = R.id.txtPlan3
                                                            if (ViewFinder.findChildView(id, root) as TextView? == null) break
                                                            id = R.id.txtPrice1
                                                            if (ViewFinder.findChildView(id, root) as TextView? == null) break
                                                            id = R.id.txtPrice2
                                                            if (ViewFinder.findChildView(id, root) as TextView? == null) break
                                                            id = R.id.view1
                                                            // view1 to view6 are taken as plain View with no
                                                            // cast, so any view type with these IDs passes.
                                                            val view1 = ViewFinder.findChildView(id, root)
                                                            if (view1 != null) {
                                                              id = R.id.view2
                                                              val view2 = ViewFinder.findChildView(id, root)
                                                              if (view2 != null) {
                                                                id = R.id.view3
                                                                val view3 = ViewFinder.findChildView(id, root)
                                                                if (view3 != null) {
                                                                  id = R.id.view4
                                                                  val view4 = ViewFinder.findChildView(id, root)
                                                                  if (view4 != null) {
                                                                    id = R.id.view5
                                                                    val view5 = ViewFinder.findChildView(id, root)
                                                                    if (view5 != null) {
                                                                      id = R.id.view6
                                                                      val view6 = ViewFinder.findChildView(id, root)
                                                                      if (view6 != null) {
                                                                        // Reached only when every lookup succeeds. Arguments
                                                                        // are positional, so their order must match the
                                                                        // PremiumV3Binding constructor; casting root to
                                                                        // ConstraintLayout throws ClassCastException if the
                                                                        // layout's top view is another type, even though
                                                                        // every child was found.
                                                                        return PremiumV3Binding(root as ConstraintLayout, benefitTxt1, benefitTxt2, benefitTxt3, benefitTxt4, benefitTxt5, btnCont1, btnCont2, btnCont3, btnCont4, btnCont5, btnCont6, btnCont7, btnCross, btnsPager, dotLine0, dotLine1, dotLine2, dotLine3, planTxt1, planTxt2, planTxt3, price1, price2, txtOffText, txtPlan1, view1, view2, view3, view4, view5, view6)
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
        } while (false)
        // getResourceName turns the numeric ID into package:type/entry form, so a missing price1
        // yields a message ending in id/price1 rather than a raw number.
        val missingId = root.getResources().getResourceName(id)
        // Thrown instead of returning, so a layout that lacks any required child fails at once
        // rather than leaving a half-filled binding.
        throw NullPointerException("Missing required view with ID: " + missingId)
      }
      1 -> {
        // Same navigateAhead call that PremiumV3CallbackLambda makes after a true result.
        PremiumV3Fragment.navigateAhead(`$this_viewBinding`)
        // Unit is yielded explicitly so this branch has a value for the Any-returning when.
        Unit
      }
      2 -> {
        val fragment = `$this_viewBinding`
        // Only GONE counts as hidden: VISIBLE or INVISIBLE both switch to GONE, so an INVISIBLE
        // text becomes GONE on the first call, not VISIBLE. The cast throws if detailText is
        // another view type.
        if ((fragment.binding.dotLine0.detailText as TextView).getVisibility() == View.GONE) {
          (fragment.binding.dotLine0.detailText as TextView).setVisibility(View.VISIBLE)
        } else {
          (fragment.binding.dotLine0.detailText as TextView).setVisibility(View.GONE)
        }
        Unit
      }
      3 -> {
        val fragment = `$this_viewBinding`
        // Same toggle as case 2, applied to dotLine1's detail text; each case touches only its own
        // item, so opening one does not close another.
        if ((fragment.binding.dotLine1.detailText as TextView).getVisibility() == View.GONE) {
          (fragment.binding.dotLine1.detailText as TextView).setVisibility(View.VISIBLE)
        } else {
          (fragment.binding.dotLine1.detailText as TextView).setVisibility(View.GONE)
        }
        Unit
      }
      4 -> {
        val fragment = `$this_viewBinding`
        // dotLine2 version of the toggle; the state lives only in the view's visibility, so
        // nothing here remembers which item is open.
        if ((fragment.binding.dotLine2.detailText as TextView).getVisibility() == View.GONE) {
          (fragment.binding.dotLine2.detailText as TextView).setVisibility(View.VISIBLE)
        } else {
          (fragment.binding.dotLine2.detailText as TextView).setVisibility(View.GONE)
        }
        Unit
      }
      5 -> {
        val fragment = `$this_viewBinding`
        // dotLine3 version; two calls in a row return the text to its starting visibility if it
        // began as GONE or VISIBLE.
        if ((fragment.binding.dotLine3.detailText as TextView).getVisibility() == View.GONE) {
          (fragment.binding.dotLine3.detailText as TextView).setVisibility(View.VISIBLE)
        } else {
          (fragment.binding.dotLine3.detailText as TextView).setVisibility(View.GONE)
        }
        Unit
      }
      else -> {
        // The context comes from the binding's root view, not from the fragment directly, so this
        // depends on fragment.binding being readable at this point.
        val context = `$this_viewBinding`.binding.rootView.getContext()
        // A new AppContextHolder is built on every call; nothing here caches it.
        AppContextHolder(context)
      }
    }
  }
}
