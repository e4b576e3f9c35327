/*
 * Builds a fragment's binding when invoked. It inflates the pager layout with the fragment's
 * inflater, requires the ViewPager2 inside it, and returns a PagerBinding cast to T.
 */
package app.di

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerBinding
import com.gardevex.aiphotoenhancer.R

/**
 * Lazy binding initializers for fragments; [kind] picks the binding. 12: the onboarding pager
 * (PagerBinding of fragment_animation).
 */
class BindingFactory<T>(val fragment: Fragment, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val view: View = fragment.layoutInflater.inflate(R.layout.fragment_animation, null, false)
        val pager = view.findViewById<ViewPager2>(R.id.pager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pager))
        // The unchecked cast to T only holds at the caller's use if T is PagerBinding or one of
        // its supertypes; otherwise that use throws ClassCastException.
        return PagerBinding(view as ConstraintLayout, pager) as T
    }
}
