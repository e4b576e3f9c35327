// Stand-in for the shrunk, R8-merged androidx.activity.result.contract.ActivityResultContracts
// (activity): W_2(kind) is the contract of that kind (3 RequestMultiplePermissions,
// 4 RequestPermission, 5 StartActivityForResult, 7 TakePicture), delegating to the real one.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
class W_2(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val contract: ActivityResultContract<Any?, Any?> = when (kind) {
        3 -> ActivityResultContracts.RequestMultiplePermissions()
        4 -> ActivityResultContracts.RequestPermission()
        5 -> ActivityResultContracts.StartActivityForResult()
        7 -> ActivityResultContracts.TakePicture()
        else -> throw IllegalArgumentException("contract kind $kind")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
