// Stand-in for the Facebook SDK's AccessToken (not served): l_3 is the shrunk static the merged code
// touches, and a token can be read back from a parcel. No login exists here, so no token is current.
package com.facebook

import android.os.Parcel

class AccessToken(parcel: Parcel) {
    @JvmField val token: String? = parcel.readString()

    companion object {
        @JvmField var l_3: AccessToken? = null
    }
}
