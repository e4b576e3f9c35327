/*
 * Shows a single drawable resource, given by id, in a fragment whose layout comes from a lazily
 * created ImageBinding.
 */
package app.premium

import bindings.BindingFactory
import app.databinding.ImageBinding
import app.navigation.callbacks.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import lazyinit.LazyFactory

class ImageFragment() : BaseFragment() {
    /**
     * This default is used whenever the fragment is built through the empty constructor, which the
     * system also uses when it recreates fragments.
     */
    var imageResId: Int = 2131165927
    val binding = LazyFactory.create(BindingFactory(this, 25))

    constructor(imageResId: Int) : this() {
        this.imageResId = imageResId
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        // The binding is created on the first access of binding.value, so the inflater and
        // container passed in here are not used.
        val root: ConstraintLayout = (binding.value as ImageBinding).root
        return root
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        // The image is set only after the view exists, on the same lazy binding instance that
        // onCreateView returned the root of.
        super.onViewCreated(view, bundle)
        (binding.value as ImageBinding).imageView.setImageResource(imageResId)
    }
}
