// Balloon's auto-dismiss runnable under its shrunk name: dismisses the served balloon.
package E7

class e_2(val a: p_2) : Runnable {
    override fun run() {
        a.balloon.dismiss()
    }
}
