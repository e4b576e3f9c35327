// Retrofit's Call, Callback and Response under the shrunk names the merged code imports, and a
// stand-in for Retrofit's package-private ExecutorCallbackCall: the wrapped call and the executor
// that its callbacks run on.
package apicall

import java.util.concurrent.Executor

typealias ApiCall<T> = retrofit2.Call<T>
typealias ApiCallback<T> = retrofit2.Callback<T>
typealias ApiResponse<T> = retrofit2.Response<T>

class CallbackDispatcher(@JvmField val executor: Executor, @JvmField val delegate: retrofit2.Call<Any?>)
