package app.ui.util

import android.content.IntentSender
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.util3.a_2
import app.util3.d_2
import app.util3.i

/**
 * caseId chooses the handling: 0 is the update-info result, and every other value logs an
 * analytics event.
 */
class ResultHandler(private val activity: FragmentActivity,private val caseId:Int) : (Any) -> Unit {


        /**
         * This constructor always uses case 0; helper is not kept.
         */
        constructor(helper: d_2, activity: FragmentActivity)
                : this(activity,0)


    override fun invoke(result: Any) {

       when(caseId){

           0->{
               // The cast throws ClassCastException if the result is not an a_2.
               val result=result as a_2
               // Only an a of 2 starts the flow; any other value leaves the result unused.
               if (result.a == 2) {
                   i.a()
                   val pendingIntent = result.b
                   if (pendingIntent != null) {
                       try {
                           i.a()
                           // Start the update flow only once per update info.
                           if (!result.c) {
                               // The flag is set before launching, so a launch that throws is not
                               // retried for this info.
                               result.c = true
                               // Request code 1000 identifies this flow's result when it returns
                               // to the activity.
                               activity.startIntentSenderForResult(
                                   pendingIntent.intentSender,
                                   1000,
                                   null,
                                   0,
                                   0,
                                   0,
                                   null
                               )
                           }
                       } catch (e: IntentSender.SendIntentException) {
                           // Failures are only logged and do not reach the caller.
                           Log.e("quickCast", "forceUpdate: Exception1 : " + e.message)
                       } catch (e: Exception) {
                           Log.e("quickCast", "forceUpdate: Exception2 : " + e.message)
                       }
                   }
               }

           }
           // Cases 1 and 2 cast the activity to MainActivity and throw for any other host; cases 3
           // onward skip the event instead.
           1->{

               // Odd cases expect a Logging result, even cases and else expect a String.
               val result=result as Logging
               Log.d("GalbeRioFragment", "Success Logging \n" +
                       ""+result)

               (activity as MainActivity).logAnalyticsEvent("face_swap_logging_api_success",
                   logToFirebase = true)
           }
           2->{
               val result=result as String
               Log.d("GalbeRioFragment", "Error Logging \n" +
                       ""+result)
               (activity as MainActivity).logAnalyticsEvent("face_swap_logging_api_fail",
                   logToFirebase = true)
           }

           3->{
               val result=result as Logging
               Log.d("GalbeRioFragment", "Success Logging \n" +
                       ""+result)

               (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api2_success",
                  isEssential= true)
           }
           4->{
               val result=result as String
               Log.d("GalbeRioFragment", "Error Logging \n" +
                       ""+result)

               (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api2_fail",
                   logToFirebase = true)
           }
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
            // Case 7 sends the same event as case 5.
            7->{
               val result=result as Logging


                Log.d("GalbeRioFragment", "Success Logging \n" +
                        ""+result)

                (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api_success",
                    logToFirebase = true)
            }

            else->{
                // Negative values and values above 7 land here, as a failure with a String result.
                val result=result as String
                Log.d("GalbeRioFragment", "Error Logging \n" +
                        ""+result)
                (activity as? MainActivity)?.logAnalyticsEvent("storage_logging_api_fail",
                    logToFirebase = true)
            }
        }





    }
}
