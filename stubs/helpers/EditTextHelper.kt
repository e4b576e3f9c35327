// Stand-ins for small AndroidX/SDK helper holders as the shrunk code names them: the field an
// EditText helper wraps, the pager an accessibility provider drives, a held value.
package helpers

import android.widget.EditText

class EditTextHelper(@JvmField val editText: EditText)

class PagerAccessibilityProvider(@JvmField val pager: Any?)

class ValueHolder(@JvmField val value: Any?)
