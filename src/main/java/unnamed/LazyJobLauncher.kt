package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches a job that waits for start(); cancelledBeforeEntry runs when it ends before its body began. */
object LazyJobLauncher {
    fun launchLazy(scope: CoroutineScope, cancelledBeforeEntry: () -> Unit, block: suspend () -> Unit): Job {
        var entered = false
        val job = scope.launch(start = CoroutineStart.LAZY) {
            entered = true
            block()
        }
        job.invokeOnCompletion { if (!entered) cancelledBeforeEntry() }
        return job
    }
}
