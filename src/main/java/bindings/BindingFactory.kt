package bindings

import androidx.fragment.app.Fragment
import app.databinding.ImageBinding

/**
 * The merged binding initializer as the V3 paywall's slideshow page calls it: kind 25 inflates
 * the page's ImageBinding with the fragment's inflater.
 */
class BindingFactory(val owner: Fragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        25 -> ImageBinding.inflate(owner.layoutInflater)
        else -> throw IllegalArgumentException("BindingFactory kind $kind")
    }
}
