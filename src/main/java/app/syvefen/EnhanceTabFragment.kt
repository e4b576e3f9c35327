/*
 * Shows the saved enhance creations from the app database in a one-column grid, and tells the
 * parent SavedFragment how many there are whenever this tab's menu becomes visible. The binding is
 * inflated lazily once and reused. onViewCreated attaches the adapter and observes the DAO's
 * getAll results for as long as the view lives. Each emission updates both items and the adapter.
 * setMenuVisibility reads items, so before the first emission it passes a count of 0.
 */
package app.syvefen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.EnhanceTabBinding
import app.holder.TaggedHolder
import app.navigation.callbacks.BaseFragment
import app.prefs.AppContextHolder
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment
import gallery.CreationAdapter

class EnhanceTabFragment : BaseFragment() {
    /**
     * Lazy, so every call to onCreateView on this fragment instance returns the same inflated
     * root.
     */
    val binding by lazy {
        EnhanceTabBinding.inflate(layoutInflater)
    }
    private val contextHolder by lazy {
        AppContextHolder(binding.root.context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    var menuVisible = false
    /** Run when the Enhance tab is selected. */
    var filterCallback: (() -> Unit)? = null
    var items: List<Any> = ArrayList()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sharedPref =
            contextHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
        val imagePath =
            sharedPref.getInt("theme", 0)

        // A stored theme value of 2 turns the empty-state text white. Any other value, or no
        // stored value (read as 0), keeps the colour from the layout.
        if (imagePath == 2) {
            binding.emptyText.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        }

        val context = getContext() ?: return
        binding.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.recyclerView.adapter = adapter
        AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.getAll()
            ?.observe(viewLifecycleOwner) {
                items = it
                adapter.submitList(it)
            }
    }

    val adapter by lazy {
        CreationAdapter(
            TaggedHolder(this, 23),
            1
        )
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        if (menuVisible) {
            (parentFragment as? SavedFragment)?.showNativeAd(items.size)
        }
    }
}
