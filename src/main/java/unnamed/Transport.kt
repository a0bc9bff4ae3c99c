package unnamed

/** Sends one RTC API request (a path under the API base and a JSON body) and returns the JSON reply's data. */
interface Transport {
    suspend fun send(path: String, body: Map<String, Any?>): Map<String, Any?>
}

typealias CallTransport = Transport
