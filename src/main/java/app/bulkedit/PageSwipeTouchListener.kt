/*
 * Moves the pager by one page when a touch lands on the previous or next arrow, by testing the
 * touch point against each arrow's hit rectangle. It returns false, so the touch is never consumed
 * and other handlers still receive it.
 */
package app.bulkedit

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.databinding.MainEditorBinding
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

class PageSwipeTouchListener(private val binding: MainEditorBinding, private val fragment: FenneTraEditFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val x = event?.x?.toInt()
        val y = event?.y?.toInt()

        // Hit-test the touch point against the previous/next arrow images
        val prevRect = Rect()
        binding.prevImgV.getHitRect(prevRect)
        val isPrevious = prevRect.contains(x!!, y!!)
        val nextRect = Rect()
        binding.nextImgV.getHitRect(nextRect)
        val isNext = nextRect.contains(x, y)

        val pager = binding.pager
        // Going back stops at page 0. Going forward is allowed while currentItem is below the
        // adapter's item count.
        if (isPrevious && pager.currentItem > 0) {
            pager.currentItem = pager.currentItem - 1
        }
        if (isNext && pager.currentItem < fragment.tabAdapter.items.size) {
            pager.currentItem = pager.currentItem + 1
        }

        return false
    }
}
