/*
 * Shows saved colorized creations in a list that follows the ColorizeCreation table live. It also
 * reports the item count to a parent SavedFragment when this page becomes visible. The binding is
 * lazy, so onCreateView is what first inflates the layout. onViewCreated then tints the title by
 * the stored theme, attaches the adapter and starts observing the database.
 */
package app.syvefen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.DaoOperationTask
import app.databinding.SavedCreationsBinding
import app.dispatch2.DelegatingHandler
import app.navigation.callbacks.BaseFragment
import app.prefs.AppContextHolder
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment
import gallery.CreationAdapter

class SavedCreationsFragment : BaseFragment() {

    /**
     * Holds the latest query result. It is empty until the first result arrives, so a visibility
     * change before then reports 0.
     */
    var items: List<Any> = ArrayList()
    var menuVisible = false
    val binding by lazy {
        // The layout is inflated without a parent. The first required child that is missing stops
        // the build, and its resource name goes into the exception.
        val view = layoutInflater.inflate(2131493147, null, false)
        // id of the view that is looked up next, reported when it is missing
        var missingId = 2131297639
        val header = view.findViewById<android.view.View>(2131297639) as ConstraintLayout?
        if (header != null) {
            missingId = 2131297640
            val textView = view.findViewById<android.view.View>(2131297640) as TextView?
            if (textView != null) {
                missingId = 2131297773
                val recyclerView = view.findViewById<android.view.View>(2131297773) as RecyclerView?
                if (recyclerView != null) {
                    val root = view as ConstraintLayout
                    return@lazy SavedCreationsBinding(root, header, textView, recyclerView)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val creationAdapter by lazy { CreationAdapter(DelegatingHandler(this, 19), 2) }
    /**
     * Reading this forces the binding, because the context comes from its root view.
     */
    val contextHelper by lazy { AppContextHolder(binding.root.context) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reading root forces the lazy binding, so inflation and the view checks happen here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sharedPref = contextHelper.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
        val theme = sharedPref.getInt("theme", 0)
        val nameText = binding.textView
        // Only the stored value 2 changes the text colour. Any other value, including the default
        // 0 when nothing is stored, keeps the layout's colour.
        if (theme == 2)
            nameText.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))

        // Returns early when the fragment has no context. The theme step above has already run by
        // then.
        val context: Context = context ?: return
        binding.recyclerView.adapter = creationAdapter
        val db = AIEnhancerDB.getDatabase(context)
        if (db != null) {
            val dao = db.colorizeCreationDao()
            if (dao != null) {
                val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ColorizeCreation", 0)
                // Room re-runs the query task each time the ColorizeCreation table is invalidated,
                // so the list refreshes after inserts, updates or deletes.
                val liveData = dao.database.invalidationTracker
                    .createLiveData(arrayOf("ColorizeCreation"), DaoOperationTask(7, dao, query))
                // The observer is tied to the view lifecycle, so it stops getting results once the
                // view is destroyed.
                liveData.observe(viewLifecycleOwner) { result -> val filteredItems = result as List<Any>
                    items = filteredItems
                    creationAdapter.submitList(filteredItems)
                }
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        if (menuVisible) {
            (this.parentFragment as? SavedFragment)?.showNativeAd(items.size)
        }
    }

}
