// Kotlin's runtime classes under the names the merged dispatcher imports: a lazy value guarded by a
// lock (SynchronizedLazyImpl, read as Lazy) and the error of a `when` that matched no branch.
package lang

typealias LockedLazy<T> = Lazy<T>

class UnmatchedBranchException(@Suppress("UNUSED_PARAMETER") unused: Int) : NoWhenBranchMatchedException()
