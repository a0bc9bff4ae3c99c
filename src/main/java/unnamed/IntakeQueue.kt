package unnamed

import java.util.concurrent.Executor
import kotlin.jvm.internal.DefaultConstructorMarker
import java.util.concurrent.Executors

/**
 * A bounded hand-off of small tasks to one background thread, in arrival order. When the queue is
 * full, a task of higher priority displaces the oldest pending task of the lowest priority;
 * otherwise the new task is dropped. Dropped tasks and tasks that threw are counted.
 */
class IntakeQueue(
    name: String,
    private val capacity: Int,
    executor: Executor?
) {
    /** The default-argument form its Java caller uses: mask bit 2 defaults capacity, bit 4 the executor. */
    constructor(name: String, capacity: Int, executor: Executor?, mask: Int, marker: DefaultConstructorMarker?) :
        this(name, if (mask and 2 != 0) DEFAULT_CAPACITY else capacity, if (mask and 4 != 0) null else executor)

    private class Task(val priority: Int, val body: Runnable)

    private val executor: Executor = executor ?: Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, name).apply { isDaemon = true }
    }
    private val pending = ArrayDeque<Task>()
    private var draining = false

    @Volatile
    var dropped: Long = 0L
        private set

    @Volatile
    var failures: Long = 0L
        private set

    fun enqueue(priority: Int, task: Runnable) {
        synchronized(pending) {
            if (pending.size >= capacity.coerceAtLeast(1)) {
                val lowest = pending.minByOrNull { it.priority }
                dropped++
                if (lowest == null || lowest.priority >= priority) return
                pending.remove(lowest)
            }
            pending.addLast(Task(priority, task))
            if (draining) return
            draining = true
        }
        executor.execute(::drain)
    }

    private fun drain() {
        while (true) {
            val task = synchronized(pending) {
                pending.removeFirstOrNull() ?: run {
                    draining = false
                    return
                }
            }
            try {
                task.body.run()
            } catch (e: Exception) {
                failures++
            }
        }
    }

    companion object {
        const val DEFAULT_CAPACITY = 512
    }
}
