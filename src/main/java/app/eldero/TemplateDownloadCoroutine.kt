package app.eldero

import android.content.Context
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplate
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment

// Loads the template image and applies it as the result background; failures are ignored.
fun templateDownloadCoroutine(template: BgTemplate, context: Context?, fragment: TalneDorResultFragment) {
    // A template with no file loads nothing.
    template.file?.let { file ->
        try {
            // A null context throws here and is swallowed by the catch, so the call ends without
            // loading.
            val builder = s1.h_2(context!!)
            builder.c = file
            builder.d = ImageLoadCallback(fragment, 0)
            builder.p = null
            builder.q = null
            builder.r = null
            val request = builder.a()
            i1.a_2.a(context).b(request)
        } catch (e: Exception) {
        }
    }
}
