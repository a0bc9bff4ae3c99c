// The runtime pieces LivekitNetKt.kt and the net component's objects name and no file holds:
// the cleaner that frees native handles, the handler for calls without a declared error, and the
// two callbacks Rust calls back into (a polled future is ready, a foreign future was dropped).
// Written from their callers.
package uniffi.livekit_net

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import unnamed.InternalException

interface UniffiCleaner {
    fun interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object
}

internal class JavaLangRefCleaner : UniffiCleaner {
    private val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(value, cleanUpTask)
        return UniffiCleaner.Cleanable { cleanable.clean() }
    }
}

// Where java.lang.ref.Cleaner is absent: a daemon thread runs each task once its object is
// only phantom reachable, unless clean() ran it first.
internal class FallbackCleaner : UniffiCleaner {
    private val queue = ReferenceQueue<Any>()
    private val registered = Collections.synchronizedSet(HashSet<Entry>())

    init {
        thread(isDaemon = true, name = "uniffi-livekit-net-cleaner") {
            while (true) (queue.remove() as Entry).clean()
        }
    }

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        Entry(value, cleanUpTask).also { registered.add(it) }

    private inner class Entry(value: Any, private val task: Runnable) :
        PhantomReference<Any>(value, queue), UniffiCleaner.Cleanable {
        private val done = AtomicBoolean(false)

        override fun clean() {
            if (done.compareAndSet(false, true)) {
                registered.remove(this)
                task.run()
            }
        }
    }
}

object NullRustCallErrorHandler : RustCallErrorHandler<InternalException> {
    override fun lift(errorBuf: RustBuffer.ByValue): InternalException {
        RustBuffer.Companion.free(errorBuf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

internal object uniffiRustFutureContinuationCallbackImpl : UniffiRustFutureContinuationCallback {
    override fun callback(data: Long, pollResult: Byte) {
        uniffiContinuationHandleMap.remove(data).resume(pollResult)
    }
}

internal object uniffiForeignFutureDroppedCallbackImpl : UniffiForeignFutureDroppedCallback {
    override fun callback(handle: Long) {
        uniffiJobHandleMap.remove(handle)?.cancel()
    }
}
