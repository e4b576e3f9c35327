// Balloon's placement under its shrunk name: a is the anchor; the library's default alignment puts
// the balloon above it, with no offsets.
package E7

import android.view.View

class w_2(val a: View)
