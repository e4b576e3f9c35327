/*
 * Holds an Android Context for classes that need to reach it.
 */
package app.bitmap

import android.content.Context

class AppContextHolder(val context: Context)
