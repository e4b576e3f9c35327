package app.state

/** The result screen's name for the background remover's shared state: one class. */
typealias ImageViewModelState = ImageViewModel
