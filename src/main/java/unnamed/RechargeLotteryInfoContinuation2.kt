/*
 * Passes the scene string straight to the API service's rechargeLotteryInfo call and returns its
 * result.
 */
package unnamed

suspend fun RechargeLotteryInfoContinuation2(scene: String) = ApiClient.getApiService().rechargeLotteryInfo(scene)
