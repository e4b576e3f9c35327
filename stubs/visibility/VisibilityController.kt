// Stand-in for a merged view-visibility state holder (shrunk library internal).
package visibility

class VisibilityController {
    @JvmField var state = 0

    fun setState(state: Int) {
        this.state = state
    }
}
