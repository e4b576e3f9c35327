/*
 * Builds a ColorizeViewModel when kind is 0 and a SettingViewModel for any other kind, ignoring
 * the requested modelClass.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import colorize.ColorizeViewModel
import navigation.SettingViewModel

class ViewModelFactory(val kind: Int) : ViewModelProvider.Factory {

    /**
     * The casts are unchecked because T is erased, so requesting a different class does not fail
     * here. It fails with ClassCastException where the caller uses the result as that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (ColorizeViewModel() as T)
            else -> @Suppress("UNCHECKED_CAST") (SettingViewModel() as T)
        }
    }
}
