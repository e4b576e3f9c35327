// Stand-in for the shrunk name of kotlin.coroutines.jvm.internal.SuspendLambda (kotlin-stdlib):
// the base of the app's compiled coroutine bodies, over the real SuspendLambda.
package f9;

public abstract class j extends kotlin.coroutines.jvm.internal.SuspendLambda implements d9.c_2 {
    public j(int arity, d9.c_2 completion) {
        super(arity, completion);
    }

    public abstract d9.c_2 create(Object value, d9.c_2 completion);
}
