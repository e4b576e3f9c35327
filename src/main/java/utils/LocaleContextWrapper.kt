package utils

import android.content.Context
import android.content.ContextWrapper

/**
 * The context MainActivity attaches as its base, already configured with the chosen locale.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base)
