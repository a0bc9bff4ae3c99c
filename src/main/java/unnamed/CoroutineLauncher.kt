package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Named coroutine scopes whose failures go to the handler given when the scope was made. */
class CoroutineLauncher private constructor() {
    interface ErrorHandler {
        fun handle(tag: String, exception: Exception)
    }

    private val scopes = ConcurrentHashMap<String, CoroutineScope>()

    /** The scope for tag, made on first use; a job failing in it does not cancel the others. */
    fun launch(tag: String, handler: ErrorHandler): CoroutineScope = scopes.getOrPut(tag) {
        CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, error ->
            handler.handle(tag, error as? Exception ?: RuntimeException(error))
        })
    }

    companion object {
        private val INSTANCE = CoroutineLauncher()

        @JvmStatic
        fun instance(): CoroutineLauncher = INSTANCE
    }
}
