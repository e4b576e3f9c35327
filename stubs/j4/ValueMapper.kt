// Stand-in for the shrunk name of Firebase's user-agent value extractor (firebase-common): a
// value read from the context.
package j4

import android.content.Context

interface ValueMapper {
    fun getValue(ctx: Context): String
}
