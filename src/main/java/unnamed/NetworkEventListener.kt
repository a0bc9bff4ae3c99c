package unnamed

import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

/** Logs each API call that fails, with its path and cause. */
class NetworkEventListener : EventListener() {

    override fun callFailed(call: Call, ioe: IOException) {
        Logger4.warn("ApiConfig", "call failed %s: %s", call.request().url.encodedPath, ioe.toString())
    }

    companion object {
        @JvmField
        val FACTORY: EventListener.Factory = EventListener.Factory { NetworkEventListener() }
    }
}
