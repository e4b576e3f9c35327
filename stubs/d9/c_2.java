// Stand-in for the shrunk name of kotlin.coroutines.Continuation (kotlin-stdlib), as the app's
// compiled coroutine bodies (f9.j) take it.
package d9;

public interface c_2 extends kotlin.coroutines.Continuation<Object> {
}
