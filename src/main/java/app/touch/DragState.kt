package app.touch

/** What one drag shares between its touch listener and its long-press listener. */
class DragState {
    /** A long press happened before the finger moved. */
    var longPressed = false

    /** The view was dragged past the touch slop. */
    var moved = false
}
