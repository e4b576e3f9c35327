/*
 * Receives activity results for TalneDorEditFragment, with the constructor tag fixing how the
 * untyped result is cast. Tag 0 expects an ActivityResult and loads the Uri in its data Intent.
 * Tag 1 expects a Boolean that, when true, loads getEditState().imageUri, and any other tag a
 * Boolean that leads to selectFromCamera or showPermissionDialog. Both loading paths run
 * LoadEditImageCoroutine(fragment, uri).run() in a new scope built from Dispatchers.IO and the
 * fragment's coroutine context.
 */
package app.talnedor

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ResultCallback(private val fragment: TalneDorEditFragment, private val tag: Int) :
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when(tag) {
            0 -> {
                val result = result as ActivityResult
                val data: Intent? = result.data

                // A null Intent or null Uri ends here silently: no event and no load.
                data?.data?.let { uri ->

                    val activity = fragment.activity

                    activity?.let {
                        if (it is MainActivity) it.logAnalyticsEvent("select_image", true)
                    }

                    // fragment.coroutineContext is added on the right, so any dispatcher in it
                    // replaces Dispatchers.IO, and any Job in it becomes the launched coroutine's
                    // parent.
                    val scope = CoroutineScope(Dispatchers.IO + fragment.coroutineContext)
                    scope.launch { LoadEditImageCoroutine(fragment, uri).run() }
                }
            }

            1 -> {
                val result = result as Boolean
                if (result) {
                    fragment.getEditState().imageUri?.let {
                        val scope = CoroutineScope(Dispatchers.IO + fragment.coroutineContext)
                        scope.launch { LoadEditImageCoroutine(fragment, it).run() }
                    }
                } else {
                    logValue("image not captured", fragment.logTag)
                }
            }

            else -> {
                val result = result as Boolean

                // With no activity attached nothing runs for either result, not even
                // selectFromCamera.
                fragment.activity?.let {
                    if (result) {
                        if (it is MainActivity) it.logAnalyticsEvent("camera_allow_click", true)

                        fragment.selectFromCamera(result)
                    } else {
                        if (it is MainActivity) it.logAnalyticsEvent("camera_dont_allow_click", true)

                        fragment.showPermissionDialog(it, showMessage = true) {
                        }
                    }
                }
            }
        }

    }
}
