/*
 * Handles a check change in a crop-ratio or enhance-level radio group, choosing one of five
 * fragment-specific branches by the constructor tag. Tags 0 to 2 map seven crop buttons to codes 1
 * to 7 and store the code in fragment state. They also send an analytics event, refresh the
 * fragment's tool icons and call cropView.g() and b(), plus i() with a fixed pair for codes 2 to
 * 7. Tag 3 and the fallback branch record the checked enhance button id in a field reached through
 * the fragment class, and store the 3x id only for premium users. A checked id that no branch
 * recognises changes no state.
 */
package app.talnedor

import android.util.Log
import android.widget.RadioGroup
import app.bitmap.logValue
import app.billing.BillingManager
import app.navigation.callbacks.BaseFragment
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

/**
 * One radio-group listener shared by several screens. The tag decides what `fragment` is cast to:
 * 0 TalneDorEditFragment, 1 FenneTraEditFragment, 2 EditImageFragment, 3
 * PreviewGalbeRioFragment, and any other value ColorizeResultFragment. A tag that does not match
 * the fragment throws ClassCastException on the first check.
 */
internal class CropRatioCheckListener(private val fragment: BaseFragment, private val tag: Int) :
    RadioGroup.OnCheckedChangeListener {

    /**
     * Only id is read; group is ignored. Tags 0 to 2 compare id with view ids from the fragment's
     * binding, while tag 3 and the fallback compare it with R.id constants.
     */
    override fun onCheckedChanged(group: RadioGroup?, id: Int) {
        // The tag is fixed at construction, so a given listener instance takes the same branch on
        // every check.
        when (tag) {
            0 -> {
                // The local val shadows the constructor property, so fragment.logTag and the
                // with(fragment) receiver below resolve against the cast type.
                val fragment = fragment as TalneDorEditFragment

                // Logged before the cropEnabled gate, so this line appears even for checks that
                // the gate then ignores.
                logValue("handleClicks: Any Crop Selection Pressed", fragment.logTag)

                with(fragment) {
                    // getBinding() is evaluated once per check, and every radio and cropView
                    // reference inside comes from that one value.
                    with(getBinding()) {
                        // Checks are ignored while cropping is off, so switching a radio button
                        // then changes nothing in getEditState().
                        if (getEditState().cropEnabled) {
                            // Buttons are tested in order and only the first match runs. Custom is
                            // the one branch that ends after g() and b() without calling i().
                            if (id == radioCustom.id) {
                                logValue("Ratio Check [1]", fragment.logTag)
                                // mainActivity is nullable; when it is null only the analytics
                                // event is skipped, and the state write and crop calls still run.
                                mainActivity?.logAnalyticsEvent("custom_crop_image", true)
                                // The code is stored before updateToolDrawables() runs, so
                                // anything that method reads from getEditState() already sees the
                                // new choice. Codes follow button order: custom 1, square 2,
                                // portrait 3, post 4, story 5, youtube 6, reel 7.
                                getEditState().cropRatio = 1
                                updateToolDrawables()
                                // Every crop branch in tags 0 to 2 calls g() and then b(), in that
                                // order, after the tool icons are refreshed.
                                cropView.g()
                                cropView.b()
                            } else if (id == radioSquare.id) {
                                logValue("Ratio Check [2]", fragment.logTag)
                                mainActivity?.logAnalyticsEvent("square_crop_image", true)
                                getEditState().cropRatio = 2
                                updateToolDrawables()
                                cropView.g()
                                cropView.b()
                                cropView.i(1, 1)
                            } else if (id == radioPortrait.id) {
                                logValue("Ratio Check [3]", fragment.logTag)
                                mainActivity?.logAnalyticsEvent("portrait_crop_image", true)
                                getEditState().cropRatio = 3
                                updateToolDrawables()
                                cropView.g()
                                cropView.b()
                                cropView.i(2, 3)
                            } else if (id == radioPost.id) {
                                logValue("Ratio Check [4]", fragment.logTag)
                                mainActivity?.logAnalyticsEvent("post_crop_image", true)
                                getEditState().cropRatio = 4
                                updateToolDrawables()
                                cropView.g()
                                cropView.b()
                                cropView.i(3, 2)
                            } else if (id == radioStory.id) {
                                logValue("Ratio Check [5]", fragment.logTag)
                                mainActivity?.logAnalyticsEvent("story_crop_image", true)
                                getEditState().cropRatio = 5
                                updateToolDrawables()
                                cropView.g()
                                cropView.b()
                                // Example: checking radioStory while cropEnabled is true sends
                                // "story_crop_image", stores 5 and ends with i(9, 16); with
                                // cropEnabled false the same check leaves only the "Any Crop
                                // Selection Pressed" log line.
                                cropView.i(9, 16)
                            } else if (id == radioYoutube.id) {
                                logValue("Ratio Check [6]", fragment.logTag)
                                mainActivity?.logAnalyticsEvent("youtube_crop_image", true)
                                getEditState().cropRatio = 6
                                updateToolDrawables()
                                cropView.g()
                                cropView.b()
                                cropView.i(16, 9)
                            } else if (id == radioReel.id) {
                                logValue("Ratio Check [7]", fragment.logTag)
                                mainActivity?.logAnalyticsEvent("reel_crop_image", true)
                                getEditState().cropRatio = 7
                                updateToolDrawables()
                                cropView.g()
                                cropView.b()
                                cropView.i(3, 4)
                            }
                        }
                    }
                }
            }

            // Same codes, event names and i() pairs as tag 0. Here the buttons are radio1..radio7
            // in that order, and the code goes to editViewModel instead of getEditState().
            1 -> {
                // Unlike tag 0, this branch writes no log lines, so a check ignored by the
                // isProcessing gate leaves no trace.
                val fragment = fragment as FenneTraEditFragment
                with(fragment) {
                    // binding is read as a property here, where tag 0 calls getBinding(); all view
                    // references below come from that one value.
                    with(binding) {
                        // Gated on editViewModel.isProcessing; checks made while it is false have
                        // no effect.
                        if (editViewModel.isProcessing) {
                            if (id == radio1.id) {
                                mainActivity?.logAnalyticsEvent("custom_crop_image", true)

                                // maxConcurrent receives the same crop code 1 to 7 that tag 0
                                // writes to cropRatio, and updateTabIcons() runs after the store.
                                editViewModel.maxConcurrent = 1
                                updateTabIcons()
                                cropView.g()
                                cropView.b()
                            } else if (id == radio2.id) {
                                mainActivity?.logAnalyticsEvent("square_crop_image", true)

                                editViewModel.maxConcurrent = 2
                                updateTabIcons()
                                cropView.g()
                                cropView.b()
                                cropView.i(1, 1)
                            } else if (id == radio3.id) {
                                mainActivity?.logAnalyticsEvent("portrait_crop_image", true)

                                editViewModel.maxConcurrent = 3
                                updateTabIcons()
                                cropView.g()
                                cropView.b()
                                cropView.i(2, 3)
                            } else if (id == radio4.id) {
                                mainActivity?.logAnalyticsEvent("post_crop_image", true)

                                editViewModel.maxConcurrent = 4
                                updateTabIcons()
                                cropView.g()
                                cropView.b()
                                cropView.i(3, 2)
                            } else if (id == radio5.id) {
                                mainActivity?.logAnalyticsEvent("story_crop_image", true)

                                editViewModel.maxConcurrent = 5
                                updateTabIcons()
                                cropView.g()
                                cropView.b()
                                // Example: checking radio5 while isProcessing is true sends
                                // "story_crop_image", sets maxConcurrent to 5 and passes 9 and 16
                                // to i().
                                cropView.i(9, 16)
                            } else if (id == radio6.id) {
                                mainActivity?.logAnalyticsEvent("youtube_crop_image", true)

                                editViewModel.maxConcurrent = 6
                                updateTabIcons()
                                cropView.g()
                                cropView.b()
                                cropView.i(16, 9)
                            } else if (id == radio7.id) {
                                mainActivity?.logAnalyticsEvent("reel_crop_image", true)

                                editViewModel.maxConcurrent = 7
                                updateTabIcons()
                                cropView.g()
                                cropView.b()
                                cropView.i(3, 4)
                            }
                        }
                    }
                }
            }

            2 -> {
                val fragment = fragment as EditImageFragment
                // Written before the inCropMode test, so it appears for every check, including
                // checks made while crop mode is off.
                Log.d("EditImageFragment", "Any Crop Selection Pressed")

                with(fragment) {
                    // When inCropMode is false nothing below runs: no event, no selectedTool
                    // change and no crop view calls.
                    if (inCropMode) {
                        // binding is entered only after the inCropMode test passes, whereas tags 0
                        // and 1 enter their binding before testing their gate.
                        with(binding) {
                            if (id == radioCustom.id) {
                                Log.d("EditImageFragment", "Ratio Check [1]")

                                // A null mainActivity counts as ads enabled and picks the _image
                                // name, but the same null also turns the logAnalyticsEvent call
                                // below into a no-op.
                                val isAdsDisabled = mainActivity?.isAdsDisabled ?: false
                                // The event is sent only while the fragment has an activity;
                                // selectedTool and the crop view calls below run either way.
                                if (activity != null) {
                                    // Each of the seven branches chooses between two names that
                                    // differ only in suffix. Example: radioPortrait with ads
                                    // disabled sends "portrait_crop_colorize", otherwise
                                    // "portrait_crop_image".
                                    if (isAdsDisabled) mainActivity?.logAnalyticsEvent(
                                        "custom_crop_colorize",
                                        true
                                    )
                                    else mainActivity?.logAnalyticsEvent(
                                        "custom_crop_image",
                                        true
                                    )
                                }

                                // selectedTool takes the same 1 to 7 code as tags 0 and 1, stored
                                // first so anything updateToolHighlight() reads from selectedTool
                                // is already current.
                                selectedTool = 1
                                updateToolHighlight()
                                cropView.g()
                                cropView.b()
                            } else if (id == radioSquare.id) {
                                Log.d("EditImageFragment", "Ratio Check [2]")

                                val isAdsDisabled = mainActivity?.isAdsDisabled ?: false
                                if (activity != null) {
                                    if (isAdsDisabled) mainActivity?.logAnalyticsEvent(
                                        "square_crop_colorize",
                                        true
                                    )
                                    else mainActivity?.logAnalyticsEvent("square_crop_image", true)
                                }

                                selectedTool = 2
                                updateToolHighlight()
                                cropView.g()
                                cropView.b()
                                cropView.i(1, 1)
                            } else if (id == radioPortrait.id) {
                                Log.d("EditImageFragment", "Ratio Check [3]")

                                val isAdsDisabled = mainActivity?.isAdsDisabled ?: false
                                if (activity != null) {
                                    if (isAdsDisabled) mainActivity?.logAnalyticsEvent(
                                        "portrait_crop_colorize",
                                        true
                                    )
                                    else mainActivity?.logAnalyticsEvent(
                                        "portrait_crop_image",
                                        true
                                    )
                                }

                                selectedTool = 3
                                updateToolHighlight()
                                cropView.g()
                                cropView.b()
                                cropView.i(2, 3)
                            } else if (id == radioPost.id) {
                                Log.d("EditImageFragment", "Ratio Check [4]")

                                val isAdsDisabled = mainActivity?.isAdsDisabled ?: false
                                if (activity != null) {
                                    if (isAdsDisabled) mainActivity?.logAnalyticsEvent(
                                        "post_crop_colorize",
                                        true
                                    )
                                    else mainActivity?.logAnalyticsEvent("post_crop_image", true)
                                }

                                selectedTool = 4
                                updateToolHighlight()
                                cropView.g()
                                cropView.b()
                                cropView.i(3, 2)
                            } else if (id == radioStory.id) {
                                Log.d("EditImageFragment", "Ratio Check [5]")

                                val isAdsDisabled = mainActivity?.isAdsDisabled ?: false
                                if (activity != null) {
                                    if (isAdsDisabled) mainActivity?.logAnalyticsEvent(
                                        "story_crop_colorize",
                                        true
                                    )
                                    else mainActivity?.logAnalyticsEvent("story_crop_image", true)
                                }

                                selectedTool = 5
                                updateToolHighlight()
                                cropView.g()
                                cropView.b()
                                cropView.i(9, 16)
                            } else if (id == radioYoutube.id) {
                                Log.d("EditImageFragment", "Ratio Check [6]")

                                val isAdsDisabled = mainActivity?.isAdsDisabled ?: false
                                if (activity != null) {
                                    if (isAdsDisabled) mainActivity?.logAnalyticsEvent(
                                        "youtube_crop_colorize",
                                        true
                                    )
                                    else mainActivity?.logAnalyticsEvent(
                                        "youtube_crop_image",
                                        true
                                    )
                                }

                                selectedTool = 6
                                updateToolHighlight()
                                cropView.g()
                                cropView.b()
                                cropView.i(16, 9)
                            } else if (id == radioReel.id) {
                                Log.d("EditImageFragment", "Ratio Check [7]")

                                val isAdsDisabled = mainActivity?.isAdsDisabled ?: false
                                if (activity != null) {
                                    if (isAdsDisabled) mainActivity?.logAnalyticsEvent(
                                        "reel_crop_colorize",
                                        true
                                    )
                                    else mainActivity?.logAnalyticsEvent("reel_crop_image", true)
                                }

                                selectedTool = 7
                                updateToolHighlight()
                                cropView.g()
                                cropView.b()
                                cropView.i(3, 4)
                            }
                        }
                    }
                }
            }

            3 -> {
                // No crop-mode gate applies in this branch, so every check reaches the when below
                // after the cast.
                val fragment = fragment as PreviewGalbeRioFragment
                Log.d("ColorizeResultFragment", "initClicks: enhanceRG called ")

                // apply makes select1x(), select2x() and select3x() resolve on the cast
                // PreviewGalbeRioFragment, while the shared field is still written through the
                // class name.
                fragment.apply {
                    // Any id other than the three enhance buttons matches no case and leaves
                    // selectedEnhanceOption unchanged.
                    when (id) {
                        R.id.rb_enhance_1x -> {
                            // select1x() runs before the field update, so anything it reads from
                            // selectedEnhanceOption still holds the previous choice.
                            select1x()

                            // selectedEnhanceOption is reached through the class name, so the
                            // stored id is shared by every PreviewGalbeRioFragment instance rather
                            // than held per screen.
                            PreviewGalbeRioFragment.selectedEnhanceOption = R.id.rb_enhance_1x
                        }

                        // 2x is stored with no premium check; only the 3x case consults
                        // BillingManager.
                        R.id.rb_enhance_2x -> {
                            select2x()
                            PreviewGalbeRioFragment.selectedEnhanceOption = R.id.rb_enhance_2x
                        }

                        R.id.rb_enhance_3x -> {
                            // select3x() runs whether or not the user is premium.
                            select3x()
                            // Premium needs both checks to pass: isPremium true and
                            // premiumState.value exactly true, so a null premiumState.value counts
                            // as not premium.
                            if (BillingManager.isPremium && BillingManager.premiumState.value == true) {
                                PreviewGalbeRioFragment.selectedEnhanceOption = R.id.rb_enhance_3x
                            } else {
                                // A non-premium 3x press never stores the 3x id. Example: a stored
                                // 2x stays 2x, a stored 1x stays 1x, and a stored 3x id becomes
                                // 1x.
                                if (PreviewGalbeRioFragment.selectedEnhanceOption != R.id.rb_enhance_2x) {
                                    PreviewGalbeRioFragment.selectedEnhanceOption = R.id.rb_enhance_1x
                                }
                            }

                        }
                    }
                }
            }

            else -> {
                // Reached for every tag other than 0 to 3. The rules mirror tag 3, with
                // applyEnhance1xStyle(), applyEnhance2xStyle() and onEnhance3xClicked() in place
                // of select1x() to select3x() and selectedEnhanceId as the shared field.
                val fragment = fragment as ColorizeResultFragment
                Log.d("ColorizeResultFragment", "initClicks: enhanceRG called ")

                fragment.apply {
                    when (id) {
                        R.id.rb_enhance_1x -> {
                            applyEnhance1xStyle()

                            // As in tag 3, the style call runs before the id is stored, and an
                            // unmatched id leaves selectedEnhanceId as it was.
                            ColorizeResultFragment.selectedEnhanceId = R.id.rb_enhance_1x
                        }

                        R.id.rb_enhance_2x -> {
                            applyEnhance2xStyle()
                            ColorizeResultFragment.selectedEnhanceId = R.id.rb_enhance_2x
                        }

                        R.id.rb_enhance_3x -> {
                            // onEnhance3xClicked() runs before the premium test, whatever its
                            // outcome.
                            onEnhance3xClicked()
                            if (BillingManager.isPremium && BillingManager.premiumState.value == true) {
                                ColorizeResultFragment.selectedEnhanceId = R.id.rb_enhance_3x
                            } else {
                                // Same fallback as tag 3: a non-premium 3x press keeps a stored 2x
                                // and otherwise resets selectedEnhanceId to the 1x id.
                                if (ColorizeResultFragment.selectedEnhanceId != R.id.rb_enhance_2x) {
                                    ColorizeResultFragment.selectedEnhanceId = R.id.rb_enhance_1x
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
