/*
 * Reacts to a Boolean LiveData by updating one of two screens, picked by kind. Kind 0 treats
 * target as HomeFragment: true swaps the status icon's drawable and false makes the icon visible.
 * Any other kind treats target as FragmentSettingsBinding: true hides its five views and false
 * shows them all.
 */
package app.home

import android.view.View
import androidx.lifecycle.Observer
import app.compat.ResourcesCompatDrawable
import app.databinding.FragmentSettingsBinding
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment

class HomeObserver(private val target: Any, private val kind: Int): Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            when(kind){
                0-> {
                    // The cast throws ClassCastException when kind and target type do not match,
                    // so each observer must be built with the pair it expects.
                    val fragment = target as HomeFragment
                    if (value){
                        val context = fragment.context
                        // A detached fragment has no context, so the drawable change is skipped
                        // for that emission.
                        if (context != null) {
                            fragment.binding.statusIcon.setImageDrawable(ResourcesCompatDrawable.getDrawable(context.resources, R.drawable.off, null))
                        }
                    }else{
                        fragment.binding.statusIcon.visibility = View.VISIBLE
                    }
                }else->  {
                val binding = target as FragmentSettingsBinding
                    if (value){
                        binding.headerView.visibility = View.GONE
                        binding.optionView.visibility = View.GONE
                        binding.dividerView.visibility = View.GONE
                        binding.labelView.visibility = View.GONE
                        binding.iconView.visibility = View.GONE
                    }else{
                        binding.headerView.visibility = View.VISIBLE
                        binding.optionView.visibility = View.VISIBLE
                        binding.dividerView.visibility = View.VISIBLE
                        binding.labelView.visibility = View.VISIBLE
                        binding.iconView.visibility = View.VISIBLE
                    }
            }
            }
        }

}
