/*
 * Shows bulk-edit images as cards whose look follows a processing state kept for each position.
 * Three parallel lists back it: bitmaps supplies the images, itemStates the state code each bind
 * switches on, and animators the dots animation on the second description line. Every position in
 * bitmaps needs an entry in the other two lists. Callers change a state through setItemState or
 * its aliases, which makes RecyclerView rebind the row. States 1 and 3 then launch short
 * coroutines in the fragment's view lifecycle scope that move the progress bar later. Clicks are
 * wrapped in ItemClickAction objects, which read the state again when the click happens.
 */
package app.bulkedit.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.anim.DotsUpdateListener
import app.bitmap.logValue
import androidx.core.content.res.ResourcesCompat
import app.databinding.ItemImageProcessingBinding
import app.delegate.ActivityCallback
import app.holder.TaggedHolder
import app.imageload.ImageRequestBuilder
import app.imageload.SharedImageLoader
import app.ui.util.DebouncedClickListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch

class ImageProcessingAdapter(
    val context: Context?,
    val fragment: Fragment,
    val onClick: ActivityCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag = "ImageProcessingViewAdapter"
    val bitmaps = ArrayList<Bitmap>()
    /** The cards' images under the name the editor uses. */
    val items: ArrayList<Bitmap> get() = bitmaps
    /**
     * State code for each position, read by onBindViewHolder and ItemClickAction.Single: 1 and 2
     * mean in progress, 3 finishing, 4 shows the retry controls and 5 shows the complete icon; any
     * other code is only logged.
     */
    var itemStates: MutableList<Int> = ArrayList()
    /**
     * One animator per position, reused across binds. startLoadingAnimation reconfigures and
     * restarts it and several states cancel it, so it must exist before its position is bound.
     */
    var animators: MutableList<ValueAnimator> = ArrayList()

    fun clearData() {
        logValue("deleteData:", logTag)
        notifyItemRangeRemoved(0, bitmaps.size)
    }

    /**
     * Stores the code and asks for a rebind of that row, which is where the card's views change.
     * The position must already exist in itemStates, or set throws IndexOutOfBoundsException.
     */
    fun setItemState(
        position: Int,
        value: Int,
    ) {
        logValue("setItemData:\n$position\t$value", logTag)
        itemStates[position] = value
        notifyItemChanged(position)
    }

    /** Sets the state of the card at position (see itemStates). */
    fun updateStatus(position: Int, value: Int) = setItemState(position, value)

    fun updateItemStatus(position: Int, value: Int) = setItemState(position, value)

    fun setItemStatus(position: Int, value: Int) = setItemState(position, value)

    /** Removes every card. */
    fun clearItems() {
        // Animators are cancelled before the lists are dropped, so none keeps writing dots into a
        // text view after its row is gone.
        animators.forEach { it.cancel() }
        bitmaps.clear()
        itemStates.clear()
        animators.clear()
        notifyDataSetChanged()
    }

    fun clearAll() = clearItems()

    override fun getItemCount() = bitmaps.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Inflates the card layout without attaching it, since RecyclerView attaches item views
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(2131493172, parent, false)
        // Holds the id of the view being looked up, reported if it is missing.
        var missingId = 2131296722
        // Each child is looked up in turn, and missingId moves forward before each lookup, so the
        // first lookup that returns null is the one named in the exception below.
        val completeIV = view.findViewById<android.view.View>(2131296722) as ImageView?
        if (completeIV != null) {
            missingId = 2131296780
            val desc2TV = view.findViewById<android.view.View>(2131296780) as TextView?
            if (desc2TV != null) {
                missingId = 2131296782
                val descTV = view.findViewById<android.view.View>(2131296782) as TextView?
                if (descTV != null) {
                    // The root is cast to ConstraintLayout; a different root type throws
                    // ClassCastException here instead of reporting a missing id.
                    val layout = view as ConstraintLayout
                    missingId = 2131297340
                    val mainImgIFV = view.findViewById<android.view.View>(2131297340) as ImageFilterView?
                    if (mainImgIFV != null) {
                        missingId = 2131297741
                        val progressBar = view.findViewById<android.view.View>(2131297741) as CircularProgressIndicator?
                        if (progressBar != null) {
                            missingId = 2131297786
                            val retryIV = view.findViewById<android.view.View>(2131297786) as ImageView?
                            if (retryIV != null) {
                                missingId = 2131297787
                                val retryTV = view.findViewById<android.view.View>(2131297787) as TextView?
                                if (retryTV != null) {
                                    missingId = 2131297807
                                    val saveIV = view.findViewById<android.view.View>(2131297807) as ImageView?
                                    if (saveIV != null) {
                                        missingId = 2131297992
                                        val titleTV = view.findViewById<android.view.View>(2131297992) as TextView?
                                        if (titleTV != null) {
                                            // The same root layout fills two argument slots of the
                                            // binding.
                                            val binding =
                                                ItemImageProcessingBinding(
                                                    layout,
                                                    completeIV,
                                                    desc2TV,
                                                    descTV,
                                                    layout,
                                                    mainImgIFV,
                                                    progressBar,
                                                    retryIV,
                                                    retryTV,
                                                    saveIV,
                                                    titleTV,
                                                )
                                            return ImageProcessingViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // onCreateViewHolder creates only ImageProcessingViewHolder, so this cast holds on every
        // bind.
        holder as ImageProcessingViewHolder
        logValue("onBindViewHolder:", logTag)

        // The bitmap goes to the shared image loader, with the card's main image as the target and
        // a TaggedHolder wrapping the holder as the listener.
        bitmaps.get(position).let { bitmap ->
            holder.mainImage.let { imageView ->
                val loader = SharedImageLoader.get(imageView.context)
                val request = ImageRequestBuilder(imageView.context)
                request.data = bitmap
                request.target(imageView)
                request.listener = TaggedHolder(holder, 13)
                loader.enqueue(request.build())
            }
        }
        holder.descriptionText.setSelected(true)
        holder.retryText.setSelected(true)
        // saveImage only serves as the receiver for takeIf here. The title is set whenever context
        // is non-null, so position 0 gives the string followed by " 1".
        holder.saveImage
            .takeIf { context != null }
            ?.let {
                val title =
                    "${context!!.getString(
                        2131952033,
                    )} ${position + 1}"
                holder.titleText.setText(title)
            }
        // Update the card for the item's processing state.
        context?.let { context ->
            when (itemStates[position]) {
                // State 1 resets the card to the start of processing: progress 0, retry, save and
                // complete icons hidden, dots animation started. 500 ms later
                // ProgressDelayCoroutine moves the progress to 25.
                1 -> {
                    holder.progressBar
                        .apply {
                            setVisibility(View.VISIBLE)
                            setProgress(0)
                        }
                    holder.retryText.setVisibility(View.GONE)
                    holder.retryImage.setVisibility(View.GONE)
                    holder.description2Text.setVisibility(View.VISIBLE)
                    holder.saveImage.setVisibility(View.GONE)
                    holder.completeImage.setVisibility(View.GONE)
                    val resources = context.resources
                    var drawable = ResourcesCompat.getDrawable(resources, 2131035171, null)
                    holder.mainImage.setForeground(drawable)
                    holder.descriptionText.let { descriptionText ->
                        val color =
                            context
                                .resources
                                .getColor(2131035157, null)
                        descriptionText.setTextColor(color)
                        descriptionText.setText(context.getString(2131952563))
                    }
                    startLoadingAnimation(position, holder.description2Text)
                    // viewLifecycleOwner throws IllegalStateException when the fragment has no
                    // view, so the delayed step is skipped in that case.
                    if (fragment.view !== null) {
                        val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
                        lifecycleScope.launch {
                            ProgressDelayCoroutine.run(holder)
                        }
                    }
                }

                // State 2 shows progress 50 with the same in-progress look. The animator is
                // cancelled, then restarted with fresh settings.
                2 -> {
                    holder.progressBar
                        .apply {
                            setVisibility(View.VISIBLE)
                            holder.description2Text.setVisibility(View.VISIBLE)
                            setProgress(50)
                        }
                    holder.retryText.setVisibility(View.GONE)
                    holder.retryImage.setVisibility(View.GONE)
                    holder.saveImage.setVisibility(View.GONE)
                    holder.completeImage.setVisibility(View.GONE)
                    val resources = context.resources
                    var drawable = ResourcesCompat.getDrawable(resources, 2131035171, null)
                    holder.mainImage.setForeground(drawable)
                    holder.descriptionText.let { descriptionText ->
                        val color =
                            context
                                .resources
                                .getColor(2131035157, null)
                        descriptionText.setTextColor(color)
                        descriptionText.setText(context.getString(2131951956))
                    }
                    animators[position].cancel()
                    startLoadingAnimation(position, holder.description2Text)
                }

                // State 3 only sets progress 75 here; CompleteStateCoroutine does the rest 200 ms
                // later.
                3 -> {
                    holder.progressBar.setProgress(75)
                    // This is the same guard as in state 1. Without a view, the card stays at 75
                    // and never gets its finished look.
                    if (fragment.view !== null) {
                        val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
                        lifecycleScope.launch {
                            CompleteStateCoroutine.run(holder, this@ImageProcessingAdapter, position, context)
                        }
                    }
                }

                // State 4 stops the dots and hides the progress, save and complete controls. It
                // shows the retry text and icon, with a different foreground and description color
                // from the other states.
                4 -> {
                    holder.progressBar.setVisibility(View.GONE)
                    holder.description2Text.setVisibility(View.INVISIBLE)
                    animators[position].cancel()
                    holder.retryText.setVisibility(View.VISIBLE)
                    holder.retryImage.setVisibility(View.VISIBLE)
                    holder.saveImage.setVisibility(View.GONE)
                    holder.completeImage.setVisibility(View.GONE)
                    val resources = context.resources
                    var drawable =
                        ResourcesCompat.getDrawable(
                            resources,
                            2131034190,
                            null,
                        )
                    holder.mainImage.setForeground(drawable)
                    holder.descriptionText.let { descriptionText ->
                        val color =
                            context
                                .resources
                                .getColor(2131034152, null)
                        descriptionText.setTextColor(color)
                        descriptionText.setText(context.getString(2131951702))
                    }
                }

                // State 5 hides the progress, retry and save controls and shows only the complete
                // icon.
                5 -> {
                    holder.progressBar.setVisibility(View.GONE)
                    holder.retryText.setVisibility(View.GONE)
                    holder.retryImage.setVisibility(View.GONE)
                    holder.saveImage.setVisibility(View.GONE)
                    holder.description2Text.setVisibility(View.INVISIBLE)
                    holder.completeImage.setVisibility(View.VISIBLE)
                    val resources = context.resources
                    var drawable =
                        ResourcesCompat.getDrawable(
                            resources,
                            2131035171,
                            null,
                        )
                    holder.mainImage.setForeground(drawable)
                    holder.descriptionText.let { descriptionText ->
                        val color =
                            context
                                .resources
                                .getColor(2131035157, null)
                        descriptionText.setTextColor(color)
                        descriptionText.setText(context.getString(2131952339))
                    }
                }

                else -> {
                    // For an unknown code the card keeps whatever views the recycled holder last
                    // showed.
                    logValue("Wrong index", logTag)
                }
            }
        }
        // Listeners are replaced on every bind so they carry the current position. The save icon
        // gets the Retry action, which starts saving this one position. Both actions read
        // itemStates when clicked, not when bound.
        val saveAction = ItemClickAction.Retry(this, position)
        holder.saveImage.setOnClickListener(DebouncedClickListener(600L, saveAction))
        val cardAction = ItemClickAction.Single(this, position)
        holder.mainCard.setOnClickListener(DebouncedClickListener(600L, cardAction))
    }

    /**
     * Sets the animator for this position to loop every 1000 ms without end (a repeat count of -1
     * is ValueAnimator.INFINITE). A DotsUpdateListener writes the dot strings into view.
     */
    fun startLoadingAnimation(
        position: Int,
        view: TextView,
    ) {
        val ss = arrayOf(".", "..", "...", "....")
        animators[position].setDuration(1_000)
        animators[position].setRepeatCount(-1)
        // Old listeners are removed first. Otherwise a rebind would leave a listener still writing
        // into the text view of an earlier holder.
        animators[position].removeAllUpdateListeners()
        animators[position].addUpdateListener(DotsUpdateListener(1, view, ss))
        animators[position].start()
    }
}
