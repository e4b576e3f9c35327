// Stand-in for the shrunk name of kotlin.coroutines.intrinsics.CoroutineSingletons (kotlin-stdlib).
package e9;

public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
