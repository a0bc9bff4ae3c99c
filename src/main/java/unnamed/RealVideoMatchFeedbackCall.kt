/*
 * Passes the caller's map unchanged to realVideoMatchFeedback; the result is untyped and nullable.
 */
package unnamed

suspend fun realVideoMatchFeedbackCall(map: Map<String, Any>): Any? =
    ApiClient.apiService().realVideoMatchFeedback(map)
