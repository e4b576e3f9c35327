/*
 * Callback that turns one asynchronous result into an action chosen by caseId. Case 0 starts an
 * immediate Play update from an AppUpdateInfo. Every other id logs a logging-API outcome and
 * records an analytics event. Ids 1, 3, 5 and 7 expect a Logging success object, while 2, 4, 6 and
 * any other id expect an error String. The unchecked casts throw ClassCastException on a mismatch.
 * Only the secondary constructor sets the update manager, so case 0 does nothing when built with
 * the primary one.
 */
package app.ui.util

import android.content.IntentSender
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Implementing (Any?) -> Unit lets an instance be called like a function, as checkForAppUpdate
 * does from its success listener.
 */
class ResultHandler(private val activity: FragmentActivity,private val caseId:Int) : (Any?) -> Unit {


        /** The update manager that starts the flow in case 0. */
        private var helper: AppUpdateManager? = null

        /**
         * This constructor always uses case 0.
         */
        constructor(helper: AppUpdateManager, activity: FragmentActivity)
                : this(activity,0) { this.helper = helper }


    override fun invoke(result: Any?) {

       when(caseId){

           0->{
               // The cast throws ClassCastException if the result is not an AppUpdateInfo.
               val result=result as AppUpdateInfo
               // Only UPDATE_AVAILABLE (2) starts the flow; any other value leaves the result unused.
               if (result.updateAvailability() == 2) {
                   try {
                       // The immediate flow starts only once per update info: the manager marks the
                       // info used before launching, so a launch that throws is not retried.
                       // Request code 1000 identifies this flow's result when it returns to the
                       // activity.
                       helper?.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, activity, 1000)
                   } catch (e: IntentSender.SendIntentException) {
                       // SendIntentException is caught before the general clause, which would also
                       // catch it; both only log, so a failed launch leaves the app running.
                       Log.e("quickCast", "forceUpdate: Exception1 : " + e.message)
                   } catch (e: Exception) {
                       Log.e("quickCast", "forceUpdate: Exception2 : " + e.message)
                   }
               }

           }
           // Cases 1 and 2 cast the activity with as, so a host that is not MainActivity throws.
           // Cases 3 onward use as? and skip the event instead.
           1->{

               val result=result as Logging
               Log.d("GalbeRioFragment", "Success Logging \n" +
                       ""+result)

               (activity as MainActivity).logAnalyticsEvent("face_swap_logging_api_success",
                   logToFirebase = true)
           }
           // Error path for the face-swap logging call; the String is the failure text, logged
           // under the same tag as success.
           2->{
               val result=result as String
               Log.d("GalbeRioFragment", "Error Logging \n" +
                       ""+result)
               (activity as MainActivity).logAnalyticsEvent("face_swap_logging_api_fail",
                   logToFirebase = true)
           }

           // Cases 3 and 4 report the storage_logging_api2 events.
           3->{
               val result=result as Logging
               Log.d("GalbeRioFragment", "Success Logging \n" +
                       ""+result)

               (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api2_success",
                  logToFirebase= true)
           }
           4->{
               val result=result as String
               Log.d("GalbeRioFragment", "Error Logging \n" +
                       ""+result)

               (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api2_fail",
                   logToFirebase = true)
           }
           // Cases 5 and 7 record the same success event, and 6 and the fallback the same fail
           // event, so analytics cannot tell those ids apart.
           5->{
               val result=result as Logging


               Log.d("GalbeRioFragment", "Success Logging \n" +
                       ""+result)

               (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api_success",
                   logToFirebase = true)
           }
           6->{
               val result=result as String
               Log.d("GalbeRioFragment", "Error Logging \n" +
                       ""+result)

               (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api_fail",
                   logToFirebase = true)
           }
            7->{
               val result=result as Logging


                Log.d("GalbeRioFragment", "Success Logging \n" +
                        ""+result)

                (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api_success",
                    logToFirebase = true)
            }

            else->{
                // Any id not listed above, including negative ones, lands here and must carry a
                // String.
                val result=result as String
                Log.d("GalbeRioFragment", "Error Logging \n" +
                        ""+result)
                (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api_fail",
                    logToFirebase = true)
            }
        }





    }
}
