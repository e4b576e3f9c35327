package picker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.DialogImageSourceBinding

/**
 * The camera-or-gallery choice of the template screen's custom photo: [onSourceSelected] gets 0
 * for the camera and 1 for the gallery, after the dialog closes; cancel only closes it.
 */
class ImageSourceDialog(context: Context, private val onSourceSelected: (Int) -> Unit) : Dialog(context) {
    private val binding = DialogImageSourceBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCancelable(true)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.cardCamera.setOnClickListener {
            dismiss()
            onSourceSelected(0)
        }
        binding.cardGallery.setOnClickListener {
            dismiss()
            onSourceSelected(1)
        }
    }
}
