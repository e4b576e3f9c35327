// Stand-in for the Facebook SDK's AppEventsLoggerImpl (shrunk to k_2): the
// logger only writes the event to the log (d and f, the internal logging path); nothing is sent.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class k_2(context: Context, applicationId: String?) {
    fun d(parameters: Bundle?, eventName: String?) {
        Log.d("AppEventsLogger", "$eventName $parameters")
    }

    fun f(parameters: Bundle?, eventName: String?) = d(parameters, eventName)
}

