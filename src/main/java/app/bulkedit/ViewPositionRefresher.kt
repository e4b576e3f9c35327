/*
 * Runnable that reassigns the left, right, top and bottom of one arrow view from that view's
 * current values. Type 0 selects the previous arrow, and any other type selects the next arrow.
 */
package app.bulkedit

import app.databinding.MainEditorBinding

class ViewPositionRefresher(private val binding: MainEditorBinding, private val type: Int) : Runnable {
    override fun run() {
        // Re-applies the current bounds of the previous/next arrow image
        when (type) {
            0 -> {
                val prevView = binding.prevImgV
                prevView.left = prevView.left
                prevView.right = prevView.right
                prevView.top = prevView.top
                prevView.bottom = prevView.bottom
            }

            else -> {
                val nextView = binding.nextImgV
                nextView.left = nextView.left
                nextView.right = nextView.right
                nextView.top = nextView.top
                nextView.bottom = nextView.bottom
            }
        }
    }
}
