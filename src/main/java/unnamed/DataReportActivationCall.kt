/*
 * Sends an activation report via ApiClient.apiService() and returns its untyped, nullable result
 * unchanged.
 */
package unnamed

suspend fun dataReportActivationCall(): Any? = ApiClient.apiService().dataReportActivation()
