/*
 * Runs SuccessCallback for the given activity as a block on the main dispatcher, suspending until
 * it returns.
 */
package app.main

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun backgroundWorkCoroutine(activity: MainActivity) {
    withContext(Dispatchers.Main, SuccessCallback(activity))
}
