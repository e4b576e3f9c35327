/*
 * Acts as a no-argument function whose result depends on kind. Kind 0 inflates a layout and
 * checks, in a fixed order, that each required child id is present and has the expected view type,
 * binding some children along the way, then returns a BottomBarBinding over the whole view. Any
 * other kind returns an AppContextHolder for the fragment's context, or null when the fragment has
 * no context.
 */
package language

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.IncludeBinding
import app.data.ResourceManager
import app.databinding.BottomBarBinding
import com.gardevex.aiphotoenhancer.ui.fragments.language.LanguageFragment
import com.smaato.sdk.core.remoteconfig.publisher.b_2
import prefs.AppContextHolder
import views.ViewFinder

class LanguageViewFactory(val fragment: LanguageFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Inflated with a null parent and attachToRoot false, so the root's layout params
                // from XML are not applied.
                val view = fragment.layoutInflater.inflate(2131493134, null, false)
                // Id reported if a required child view is missing
                var missingId = 2131296432
                val textView = ViewFinder.findChildViewById(2131296432, view) as TextView?
                if (textView != null) {
                    // missingId is advanced just before each lookup, so when the chain breaks it
                    // still holds the id that failed. If the second lookup returns null, the
                    // exception names that second id.
                    missingId = 2131296600
                    val secondTextView = ViewFinder.findChildViewById(2131296600, view) as TextView?
                    if (secondTextView != null) {
                        missingId = 2131296775
                        val itemView = ViewFinder.findChildViewById(2131296775, view)
                        if (itemView != null) {
                            val itemBinding = ResourceManager.bindViews(itemView)
                            missingId = 2131297601
                            val configView = ViewFinder.findChildViewById(2131297601, view)
                            if (configView != null) {
                                val configBinding = b_2.g(configView)
                                missingId = 2131297804
                                val recyclerView = ViewFinder.findChildViewById(2131297804, view) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = 2131297998
                                    val includedView = ViewFinder.findChildViewById(2131297998, view)
                                    if (includedView != null) {
                                        val includeBinding = IncludeBinding.bind(includedView)
                                        missingId = 2131298020
                                        val lastTextView = ViewFinder.findChildViewById(2131298020, view) as TextView?
                                        if (lastTextView != null) {
                                            return BottomBarBinding.bind(view)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. A child of the wrong view type fails
                // earlier, at its cast, with ClassCastException.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> return fragment.context?.let { AppContextHolder(it) }
        }
    }
}
