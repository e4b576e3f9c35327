package app.balloon.overlay

/** The Balloon library's overlay animation type under the name its copied internals use. */
typealias BalloonOverlayAnimation = com.skydoves.balloon.overlay.BalloonOverlayAnimation
