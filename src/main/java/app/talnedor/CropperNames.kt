package app.talnedor

import com.canhub.cropper.CropImageView

// The cropper's shrunk member names as this package's crop-ratio listener calls them, over the
// served CropImageView: g resets the crop window, b clears the fixed ratio, i fixes one.

internal fun CropImageView.g() = resetCropRect()

internal fun CropImageView.b() = clearAspectRatio()

internal fun CropImageView.i(x: Int, y: Int) = setAspectRatio(x, y)
