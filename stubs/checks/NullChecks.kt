// Stand-in for Dagger's Preconditions.checkNotNullFromProvides: a provided value may not be null.
package checks

object NullChecks {
    @JvmStatic
    fun <T> checkProvided(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
