package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every API request carries, as AppConfigManager.buildRequest builds them: the
 * login token, one timestamp with its tsign and the sign over token and tsign, and the device
 * headers. The token is the request's AuthenticatedSession tag's, else a userToken header the
 * method set itself (logout), else the current login's; a missing token goes out as "".
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = request.tag(AuthenticatedSession::class.java)?.token
            ?: request.header("userToken")
            ?: UserSession.getUserToken().orEmpty()
        val timestamp = System.currentTimeMillis().toString()
        val app = AppLifecycleTracker.application
        // As AppConfigManager.getChannel: the CDX_CHANNEL meta-data, else the stored channel.
        val channel = AppInfo.getMetaData(app, "CDX_CHANNEL").orEmpty().ifEmpty { UserSession.getChannel().orEmpty() }
        val builder = request.newBuilder()
            .header("userToken", token)
            .header("tsign", SignUtils.signTimestamp(timestamp))
            .header("sign", SignUtils.sign(1, token, timestamp))
            .header("requestId", "1")
            .header("timestamp", timestamp)
            .header("platform", "1")
            .header("oaId", "")
            .header("deviceId", AppInfo.getDeviceId().toString())
            .header("androidId", "")
            .header("smDeviceId", AppInfo.getSmDeviceId().toString())
            .header("osVersion", AppInfo.getOsVersion().toString())
            .header("pModel", AppInfo.getModel().toString())
            .header("pBrand", AppInfo.getBrand().toString())
            .header("version", if (app == null) "" else AppInfo.getVersionName(app).toString())
            .header("comeFrom", channel)
            .header("marketChannel", channel)
        return chain.proceed(builder.build())
    }
}
