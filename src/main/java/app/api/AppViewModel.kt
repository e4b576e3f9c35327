/*
 * A view model bound to the Application, with no state or behaviour of its own.
 */
package app.api

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AppViewModel(application: Application) : AndroidViewModel(application)
