package app.ui.dialogs

import androidx.fragment.app.DialogFragment

/**
 * The base of the app's full-screen dialogs (the rate-us dialog): a DialogFragment whose subclass
 * gives the theme and the view.
 */
open class BaseDialogFragment : DialogFragment()
