/*
 * Acts as a Firebase component factory. Each instance is fixed to one index, and create() fetches
 * the Executor registered under the matching qualifier annotation from the container, then wraps
 * it as a coroutine dispatcher.
 */
package app.executor

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// Turns the executor registered under one of four qualifiers into a coroutine dispatcher.
class ExecutorProvider(val index: Int) : ComponentFactory<Any> {
    override fun create(container: ComponentContainer): Any {
        // Index 0 maps to Background, 1 to Lightweight, 2 to Blocking, and any other value to
        // UiThread.
        return when (index) {
            0 -> container.get(Qualified.qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
            1 -> container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
            2 -> container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
            else -> container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }
    /**
     * Each shared instance follows that index mapping rather than its name: defaultExecutor reads
     * Background, ioExecutor Lightweight, backgroundExecutor Blocking and uiExecutor UiThread.
     */
    companion object {
        val defaultExecutor = ExecutorProvider(0)
        val ioExecutor = ExecutorProvider(1)
        val backgroundExecutor = ExecutorProvider(2)
        val uiExecutor = ExecutorProvider(3)
    }
}
