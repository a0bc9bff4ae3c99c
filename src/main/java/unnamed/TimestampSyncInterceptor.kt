package unnamed

import android.os.SystemClock
import okhttp3.Interceptor
import okhttp3.Response

// Records the server's "timestamp" header and its offset from the local elapsed clock.
class TimestampSyncInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A missing header leaves both values untouched; a non-numeric one throws
        // NumberFormatException. For example, a header of 1000000 with elapsed 400 gives an offset
        // of 999600.
        response.header("timestamp")?.toLong()?.let {
            ServerTimeSync.serverTime = it
            ServerTimeSync.timeOffset = it - SystemClock.elapsedRealtime()
        }
        return response
    }
}
