// Stand-in for Firebase Messaging's RequestDeduplicator (shrunk to h_2, not served): b = the
// requests in flight by key.
package com.google.firebase.messaging

import lookup.RequestMap

class h_2 {
    @JvmField val b = RequestMap()
}
