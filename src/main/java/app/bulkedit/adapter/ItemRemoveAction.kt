/*
 * Handles taps on the page cards of ModeAdapter. SelectPage moves the highlighted selection and
 * tells the callback. Remove deletes a page while keeping selectedPosition on an item that still
 * exists.
 */
package app.bulkedit.adapter

import android.graphics.Bitmap

sealed interface ItemRemoveAction : () -> Unit {
    data class SelectPage(
        val receiver: ModeAdapter,
        val position: Int,
        val bitmap: Bitmap,
    ) : ItemRemoveAction {
        override fun invoke() {
            receiver.selectedPosition.let { oldSelectedItemPosition ->
                receiver.selectedPosition = this@SelectPage.position
                // Both the old and the new row are rebound, so the old one loses its highlight and
                // the new one gains it.
                receiver.notifyItemChanged(oldSelectedItemPosition)
                receiver.notifyItemChanged(receiver.selectedPosition)
                receiver.callback.selectPage(this@SelectPage.position)
            }
        }
    }

    data class Remove(
        val receiver: ModeAdapter,
        val position: Int,
    ) : ItemRemoveAction {
        override fun invoke() {
            receiver.apply {
                // With one item left and it selected, only the callback is told. Otherwise, with
                // selectedPosition 2 for example, removing position 1 or 2 leaves the selection at
                // 1 and removing 3 keeps it at 2.
                if (items.size == 1 && selectedPosition == 0) {
                    callback.removeItemAt(this@Remove.position)
                } else {
                    // The selection moves back by one when the removed position is at or before it;
                    // it never goes below 0.
                    if (selectedPosition > 0 && this@Remove.position <= selectedPosition) selectedPosition--
                    items.removeAt(this@Remove.position)
                    callback.removeItemAt(this@Remove.position)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
