package pager

import androidx.viewpager2.widget.ViewPager2
import app.databinding.MainEditorBinding
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

/**
 * Page changes of the bulk editor's pager (kind 1): the selected page becomes the current image,
 * its thumbnail is selected and the strip scrolls to it.
 */
class PageChangeCallback(
    val kind: Int,
    val fragment: FenneTraEditFragment,
    val binding: MainEditorBinding,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.editViewModel.currentIndex = position
        val modeAdapter = fragment.modeAdapter
        val old = modeAdapter.selectedPosition
        modeAdapter.selectedPosition = position
        modeAdapter.notifyItemChanged(old)
        modeAdapter.notifyItemChanged(position)
        binding.recyclerTwo.scrollToPosition(position)
    }
}
