// Stand-in for the Facebook SDK's WebDialog.OnCompleteListener (shrunk to I_2, not served): a is
// called with the dialog's values or its error.
package com.facebook.internal

import android.os.Bundle
import com.facebook.i

interface I_2 {
    fun a(bundle: Bundle?, error: i?)
}
