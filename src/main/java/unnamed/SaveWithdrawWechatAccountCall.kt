/*
 * Wraps the URL in a one-entry map keyed wechatQrUrl, then calls saveWithdrawWechatAccount.
 */
package unnamed

suspend fun SaveWithdrawWechatAccountCall(wechatQrUrl: String): Any? {
    val api = ApiServiceHolder.getService()
    val map = mapOf("wechatQrUrl" to wechatQrUrl)
    return api.saveWithdrawWechatAccount(map)
}
