/*
 * Shows the current bitmaps as one grid whose layout is chosen by how many there are, from one to
 * ten. Each count has its own ViewStub in binding and its own fragment field for the inflated
 * view. The field is passed to inflateStubIfNeeded and is replaced only when that call returns a
 * view. The held view is then bound with the generated holder class for that layout, and each cell
 * gets one bitmap from editViewModel.bitmapList in list order.
 */
package app.bulkedit

import android.graphics.Bitmap
import app.talnedor.BulkShareImageHolderL
import app.bitmap.logValue
import app.databinding.BulkShareImageHolderTwo
import app.databinding.BulkShareImageHolder8
import app.databinding.BulkShareImageHolders
import app.gridholder.BulkShareImageHolder10
import app.holders.BulkShareImageHolderC1
import app.layoutholder.BulkShareImageHolderM
import app.viewmode.BulkShareImageHolderOne
import app.databinding.BulkShareImageHolderFour
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import app.databinding.BulkShareImageHolderThree

/**
 * Sets images on views, so it has to run on the main thread; bitmapList is read only by size and
 * position, so it must already hold one Bitmap per image.
 */
fun FenneTraEditFragment.displayAllImages() {
    logValue("displayAllImages:  ${editViewModel.bitmapList.size}", TAG)

    // Inflates the layout matching the number of images (once) and fills each cell with its bitmap.
    when (editViewModel.bitmapList.size) {

        1 -> {
            // The layout must be set before inflation; a ViewStub reads it only when it inflates,
            // so setting it again later leaves an already held view unchanged.
            binding.viewModeVS.setLayoutResource(2131493176)
            // The current field value is passed in so inflateStubIfNeeded can decide whether to
            // inflate; a null result leaves the field as it was, keeping any view inflated
            // earlier.
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, toolbarView, binding.viewModeVS)
            if (stubView != null) {
                toolbarView = stubView
            }
            // When the field is still null, nothing is inflated or held yet, and filling the cells
            // is skipped without any log.
            toolbarView?.let { view ->
                val holder = BulkShareImageHolderOne.bind(view)
                // The cast throws if the entry is not a Bitmap, including when it is null.
                holder.imgC1.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
            }
        }

        // Two images: entry 0 goes to imgD1 and entry 1 to imgD2. Counts 2 to 10 repeat the same
        // set-layout, inflate and bind steps, each with its own stub, field and holder.
        2 -> {
            binding.viewMode2VS.setLayoutResource(2131493178)
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, textView2, binding.viewMode2VS)
            if (stubView != null) {
                textView2 = stubView
            }
            textView2?.let { view ->
                val hold = BulkShareImageHolderTwo.bind(view)
                hold.imgD1.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
                hold.imgD2.imageView.setImageBitmap(editViewModel.bitmapList[1] as Bitmap)
            }
        }

        // Each branch caches in a different fragment field, so moving between counts leaves every
        // earlier inflated grid held in its own field rather than replaced.
        3 -> {
            binding.viewMode3VS.setLayoutResource(2131493179)
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, textView3, binding.viewMode3VS)
            if (stubView != null) {
                textView3 = stubView
            }
            textView3?.let { view ->
                val hold = BulkShareImageHolderThree.bind(view)
                hold.b.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
                hold.c.imageView.setImageBitmap(editViewModel.bitmapList[1] as Bitmap)
                hold.d.imageView.setImageBitmap(editViewModel.bitmapList[2] as Bitmap)
            }
        }

        // Four images; list positions 0 to 3 go to the holder's cells in the order written.
        4 -> {
            binding.viewMode4VS.setLayoutResource(2131493180)
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, textView4, binding.viewMode4VS)
            if (stubView != null) {
                textView4 = stubView
            }
            textView4?.let { view ->
                val hold = BulkShareImageHolderFour.bind(view)
                hold.a.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
                hold.b.imageView.setImageBitmap(editViewModel.bitmapList[1] as Bitmap)
                hold.c.imageView.setImageBitmap(editViewModel.bitmapList[2] as Bitmap)
                hold.d.imageView.setImageBitmap(editViewModel.bitmapList[3] as Bitmap)
            }
        }

        // Five images are held in addNewView and bound through BulkShareImageHolderC1, whose
        // filled cells start at imgC3, so entry 0 lands in imgC3 and entry 4 in imgC7.
        5 -> {
            binding.viewMode5VS.setLayoutResource(2131493181)
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, addNewView, binding.viewMode5VS)
            if (stubView != null) {
                addNewView = stubView
            }
            addNewView?.let { view ->
                val hold = BulkShareImageHolderC1.bind(view)
                hold.imgC3.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
                hold.imgC4.imageView.setImageBitmap(editViewModel.bitmapList[1] as Bitmap)
                hold.imgC5.imageView.setImageBitmap(editViewModel.bitmapList[2] as Bitmap)
                hold.imgC6.imageView.setImageBitmap(editViewModel.bitmapList[3] as Bitmap)
                hold.imgC7.imageView.setImageBitmap(editViewModel.bitmapList[4] as Bitmap)
            }
        }

        // Six images map one to one onto imgL1 to imgL6, entry n going to imgL(n+1), with
        // rotateView as the held view.
        6 -> {
            binding.viewMode6VS.setLayoutResource(2131493182)
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, rotateView, binding.viewMode6VS)
            if (stubView != null) {
                rotateView = stubView
            }
            rotateView?.let { view ->
                val hold = BulkShareImageHolderL.bind(view)
                hold.imgL1.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
                hold.imgL2.imageView.setImageBitmap(editViewModel.bitmapList[1] as Bitmap)
                hold.imgL3.imageView.setImageBitmap(editViewModel.bitmapList[2] as Bitmap)
                hold.imgL4.imageView.setImageBitmap(editViewModel.bitmapList[3] as Bitmap)
                hold.imgL5.imageView.setImageBitmap(editViewModel.bitmapList[4] as Bitmap)
                hold.imgL6.imageView.setImageBitmap(editViewModel.bitmapList[5] as Bitmap)
            }
        }

        // Seven images fill imgM1 to imgM7 in order, using replaceView as the held view.
        7 -> {
            binding.viewMode7VS.setLayoutResource(2131493183)
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, replaceView, binding.viewMode7VS)
            if (stubView != null) {
                replaceView = stubView
            }
            replaceView?.let { view ->
                val hold = BulkShareImageHolderM.bind(view)
                hold.imgM1.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
                hold.imgM2.imageView.setImageBitmap(editViewModel.bitmapList[1] as Bitmap)
                hold.imgM3.imageView.setImageBitmap(editViewModel.bitmapList[2] as Bitmap)
                hold.imgM4.imageView.setImageBitmap(editViewModel.bitmapList[3] as Bitmap)
                hold.imgM5.imageView.setImageBitmap(editViewModel.bitmapList[4] as Bitmap)
                hold.imgM6.imageView.setImageBitmap(editViewModel.bitmapList[5] as Bitmap)
                hold.imgM7.imageView.setImageBitmap(editViewModel.bitmapList[6] as Bitmap)
            }
        }

        8 -> {
            binding.viewMode8VS.setLayoutResource(2131493184)
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, replaceLayout, binding.viewMode8VS)
            if (stubView != null) {
                replaceLayout = stubView
            }
            replaceLayout?.let { view ->
                val hold = BulkShareImageHolder8.bind(view)
                hold.imgQ1.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
                hold.imgQ2.imageView.setImageBitmap(editViewModel.bitmapList[1] as Bitmap)
                // The code fills imgQ1, imgQ2 and then imgQ4 to imgQ9, so entry 2 goes to imgQ4
                // and entry 7 ends in imgQ9.
                hold.imgQ4.imageView.setImageBitmap(editViewModel.bitmapList[2] as Bitmap)
                hold.imgQ5.imageView.setImageBitmap(editViewModel.bitmapList[3] as Bitmap)
                hold.imgQ6.imageView.setImageBitmap(editViewModel.bitmapList[4] as Bitmap)
                hold.imgQ7.imageView.setImageBitmap(editViewModel.bitmapList[5] as Bitmap)
                hold.imgQ8.imageView.setImageBitmap(editViewModel.bitmapList[6] as Bitmap)
                hold.imgQ9.imageView.setImageBitmap(editViewModel.bitmapList[7] as Bitmap)
            }
        }

        // Nine images are bound through BulkShareImageHolders, filling imgS1 to imgS9 from entries
        // 0 to 8.
        9 -> {
            binding.viewMode9VS.setLayoutResource(2131493185)
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, cropView, binding.viewMode9VS)
            if (stubView != null) {
                cropView = stubView
            }
            cropView?.let { view ->
                val holder = BulkShareImageHolders.bind(view)
                holder.imgS1.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
                holder.imgS2.imageView.setImageBitmap(editViewModel.bitmapList[1] as Bitmap)
                holder.imgS3.imageView.setImageBitmap(editViewModel.bitmapList[2] as Bitmap)
                holder.imgS4.imageView.setImageBitmap(editViewModel.bitmapList[3] as Bitmap)
                holder.imgS5.imageView.setImageBitmap(editViewModel.bitmapList[4] as Bitmap)
                holder.imgS6.imageView.setImageBitmap(editViewModel.bitmapList[5] as Bitmap)
                holder.imgS7.imageView.setImageBitmap(editViewModel.bitmapList[6] as Bitmap)
                holder.imgS8.imageView.setImageBitmap(editViewModel.bitmapList[7] as Bitmap)
                holder.imgS9.imageView.setImageBitmap(editViewModel.bitmapList[8] as Bitmap)
            }
        }

        // Ten is the largest count handled; entries 0 to 9 fill imgK1 to imgK10 through
        // BulkShareImageHolder10, held in rotateLayout.
        10 -> {
            binding.viewMode10VS.setLayoutResource(2131493177)
            val stubView = FenneTraEditFragment.inflateStubIfNeeded(this, rotateLayout, binding.viewMode10VS)
            if (stubView != null) {
                rotateLayout = stubView
            }
            rotateLayout?.let { view ->
                val hold = BulkShareImageHolder10.bind(view)
                hold.imgK1.imageView.setImageBitmap(editViewModel.bitmapList[0] as Bitmap)
                hold.imgK2.imageView.setImageBitmap(editViewModel.bitmapList[1] as Bitmap)
                hold.imgK3.imageView.setImageBitmap(editViewModel.bitmapList[2] as Bitmap)
                hold.imgK4.imageView.setImageBitmap(editViewModel.bitmapList[3] as Bitmap)
                hold.imgK5.imageView.setImageBitmap(editViewModel.bitmapList[4] as Bitmap)
                hold.imgK6.imageView.setImageBitmap(editViewModel.bitmapList[5] as Bitmap)
                hold.imgK7.imageView.setImageBitmap(editViewModel.bitmapList[6] as Bitmap)
                hold.imgK8.imageView.setImageBitmap(editViewModel.bitmapList[7] as Bitmap)
                hold.imgK9.imageView.setImageBitmap(editViewModel.bitmapList[8] as Bitmap)
                hold.imgK10.imageView.setImageBitmap(editViewModel.bitmapList[9] as Bitmap)
            }
        }

        else -> {
            // Reached for an empty list or more than ten bitmaps; nothing is inflated or set and
            // only a log line is written, so any grid shown earlier stays as it was.
            logValue("changeViewMode: Wrong number of images", TAG)
        }
    }
}
