// Stand-in for the shrunk ActivityResultContracts.PickMultipleVisualMedia (f.b_2): d = createIntent,
// c = parseResult (the picked URIs), delegating to the real contract.
package f

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

class b_2 {
    private val contract = ActivityResultContracts.PickMultipleVisualMedia()

    fun d(context: Context, request: e.i): Intent = contract.createIntent(context, request.build())

    fun c(resultCode: Int, intent: Intent?): List<Uri> = contract.parseResult(resultCode, intent)
}
