/*
 * Does nothing once App.initialized is true; otherwise it gets a p_2 for "firebase" and submits
 * settings built from j. It then reads key/value defaults from an XML resource into a map and
 * hands them, as a JSON container, to remoteConfig.f.d. Finally it calls remoteConfig.a() and
 * attaches two listeners. On success, a ResultCallback built from the config, the activity and a
 * DispatchLambda runs, scoped to the activity. On failure, only that DispatchLambda runs. XML and
 * JSON errors are logged and skipped, so the last step still runs.
 */
package app.main

import A5.c_2
import A5.d_2
import A5.j
import A5.p_2
import B5.f_2
import F4.i
import android.content.Context
import android.content.res.Resources
import android.util.Log
import app.bitmap.logValue
import app.callbacks.ResultCallback
import app.semaphore.DispatchLambda
import app.task.ActivityCallback
import com.google.android.gms.tasks.Tasks
import com.gardevex.aiphotoenhancer.App
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import java.io.IOException
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import x4.g_2

suspend fun remoteConfigFetchCoroutine(activity: MainActivity, success: Boolean) {
    logValue("remote success value : ${App.initialized}", "MainActivity")
    if (App.initialized) return

    // The same DispatchLambda is used by both the success and the failure listener.
    val dispatchCallback = DispatchLambda(activity, 19)
    val remoteConfig = (g_2.c().b(p_2::class.java) as p_2).a("firebase")
    val settingsBuilder = j()
    settingsBuilder.b = 1L
    // Tasks.call runs d_2 on the executor remoteConfig.c; the returned task is not awaited, so
    // parsing continues without waiting for it.
    Tasks.call(remoteConfig.c, d_2(0, remoteConfig, j(settingsBuilder)))

    // Read the <entry><key/><value/></entry> defaults from the XML resource
    val context: Context = remoteConfig.a
    val defaults = HashMap<String, String>()
    try {
        val resources: Resources? = context.resources
        if (resources == null) {
            Log.e(
                "FirebaseRemoteConfig",
                "Could not find the resources of the current context while trying to set defaults from an XML."
            )
        } else {
            val xml = resources.getXml(2132148236)
            var eventType = xml.eventType
            // The tag is cleared on every END_TAG, so text is only taken while a key or value
            // element is open.
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    tag = xml.name
                } else if (eventType == XmlPullParser.END_TAG) {
                    // For example, <entry><key>a</key><value>b</value></entry> sets key "a", then
                    // value "b", and the closing entry tag stores a to b. A later entry with the
                    // same key overwrites the earlier one.
                    if (xml.name == "entry") {
                        if (key != null && value != null) {
                            defaults[key] = value
                        } else {
                            Log.w(
                                "FirebaseRemoteConfig",
                                "An entry in the defaults XML has an invalid key and/or value tag."
                            )
                        }
                        // Both are reset, so a partial next entry cannot reuse this entry's key or
                        // value.
                        key = null
                        value = null
                    }
                    tag = null
                } else if (eventType == XmlPullParser.TEXT && tag != null) {
                    when (tag) {
                        "key" -> key = xml.text
                        "value" -> value = xml.text
                        else -> Log.w(
                            "FirebaseRemoteConfig",
                            "Encountered an unexpected tag while parsing the defaults XML."
                        )
                    }
                }
                eventType = xml.next()
            }
        }
    } catch (e: XmlPullParserException) {
        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
    } catch (e: IOException) {
        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
    }

    val container = try {
        val containerBuilder = f_2.c()
        // Every value goes into the JSON object as a string.
        containerBuilder.b = JSONObject(defaults as Map<*, *>)
        containerBuilder.a()
    } catch (e: JSONException) {
        Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
        Tasks.forResult(null)
        // A null container skips the store step below, but the fetch still runs.
        null
    }
    if (container != null) {
        remoteConfig.f.d(container).onSuccessTask(i.INSTANCE, c_2(0))
    }

    // The activity-bound success listener is tied to the activity's lifecycle; the failure
    // listener has no such scope.
    remoteConfig.a()
        .addOnSuccessListener(activity, ActivityCallback(ResultCallback(remoteConfig, activity, dispatchCallback, 0), 12))
        .addOnFailureListener(ActivityCallback(dispatchCallback, 13))
}
