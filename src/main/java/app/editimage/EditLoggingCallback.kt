/*
 * One callback class serves several outcomes, chosen by the type given at construction, and p1 is
 * cast per branch: Logging for success reports (0, 2, 4), String for errors (1, 3, 5), and Boolean
 * for the rest. Types 0 to 5 only write a debug log and an analytics event. Type 6 runs the final
 * processing step, type 7 logs a purchase event when the current destination is vipFragment, and
 * every other type reopens camera selection. EnhanceErrorHandler builds pairs 0/1 and 2/3 as the
 * onSuccess and onError callbacks of its failure-log call.
 */
package app.editimage

import android.util.Log
import androidx.navigation.fragment.findNavController
import app.config.AppConfig
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment

class EditLoggingCallback(
    private val fragment: EditImageFragment,
    private val type: Int
) : Function1<Any?, Unit>{

    /**
     * Each cast is unchecked against type, so a p1 of the wrong kind for the branch throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when(type){
            0 -> {
                val res = p1 as Logging
                Log.d("Edit Fragment", "Success Logging \n${res}")
                // Types 0 and 1 hard-cast the host to MainActivity, so they require that host;
                // types 2 to 5 go through mainActivity8 and do nothing when it is null.
                fragment.activity?.let {
                    (it as MainActivity).logAnalyticsEvent("colorize_logging_api_success",true)
                }
            }
            1 -> {
                val err = p1 as String
                Log.d("Edit Fragment", "Error Logging \n${err}")
                fragment.activity?.let {
                    (it as MainActivity).logAnalyticsEvent("colorize_logging_api_fail",true)
                }
            }
            2 -> {
                val res = p1 as Logging
                Log.d("EditImageFragment", "Success Logging \n${res}")
                fragment.mainActivity8?.logAnalyticsEvent("enhance_logging_api_success",true)
            }
            3 -> {
                val err = p1 as String
                Log.d("EditImageFragment", "Error Logging \n${err}")
                fragment.mainActivity8?.logAnalyticsEvent("enhance_logging_api_fail",true)
            }
            4 -> {
                val res = p1 as Logging
                Log.d("EditImageFragment", "Success Logging \n${res}")
                fragment.mainActivity8?.logAnalyticsEvent("storage_logging_api_success",true)
            }
            5 -> {
                val err = p1 as String
                Log.d("EditImageFragment", "Error Logging \n${err}")
                fragment.mainActivity8?.logAnalyticsEvent("storage_logging_api_fail",true)
            }
            6 -> {
                val shouldContinue = p1 as Boolean
                if (shouldContinue) {
                    // A false value does nothing; true passes the fragment to the static
                    // processFinalImage.
                    EditImageFragment.processFinalImage(fragment)
                }
            }
            7 -> {
                val showConfetti = p1 as Boolean
                if (showConfetti) {
                    // findNavController requires the fragment to be hosted in a NavHost; with
                    // lifetimeSuffix 2 the event name becomes buy_lifetime_s2_edit.
                    val navController = fragment.findNavController()
                    val currentDest = navController.currentDestination

                    if (currentDest?.id == R.id.vipFragment) {
                        fragment.activity?.let {
                            (it as MainActivity).logAnalyticsEvent(
                                "buy_lifetime_s${AppConfig.lifetimeSuffix}_edit",
                                true
                            )
                        }
                    }

                }
            }
            else -> {
                // Reached by every type outside 0 to 7; the Boolean is passed on only when true,
                // so selectFromCamera always receives true here.
                val shouldReplay = p1 as Boolean
                if (shouldReplay) {

                    fragment.selectFromCamera(shouldReplay)
                }
            }

        }
    }
}
