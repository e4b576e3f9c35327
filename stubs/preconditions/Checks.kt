// Dagger's Preconditions under the shrunk code's name, over the checks.NullChecks stand-in.
package preconditions

import checks.NullChecks

object Checks {
    @JvmStatic
    fun <T> checkNotNullProvided(value: T?): T = NullChecks.checkProvided(value)
}
