package databinding

/** Home's name for the image-source dialog's binding (camera, gallery, cancel). */
typealias DialogImageSelectBinding = DialogImageSourceBinding
