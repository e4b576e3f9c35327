// Stand-in for the shrunk androidx.activity ActivityResultContract (f.a_2): a = createIntent,
// c = parseResult, over the real contract.
package f

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

abstract class a_2 : ActivityResultContract<Any, Any>() {
    abstract fun a(context: Context, input: Any): Intent

    abstract fun c(resultCode: Int, intent: Intent?): Any

    final override fun createIntent(context: Context, input: Any): Intent = a(context, input)

    final override fun parseResult(resultCode: Int, intent: Intent?): Any = c(resultCode, intent)
}
