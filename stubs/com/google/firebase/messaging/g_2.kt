// Stand-in for Firebase Messaging's service-connection completion (shrunk to g_2, not served):
// a(intent) finishes handling the intent, handleIntent(intent) handles it; there is no messaging
// service here.
package com.google.firebase.messaging

import android.content.Intent

class g_2 {
    fun a(intent: Intent) {}

    fun handleIntent(intent: Intent?) {}
}
