// Stand-in for AppCompat's text helper under its shrunk name: the text view it helps.
package textview

import android.widget.TextView

class TextViewHelper(@JvmField val view: TextView)
