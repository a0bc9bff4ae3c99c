/*
 * Takes no arguments and returns the status bean from the service's getWealthAndCharm.
 */
package unnamed

import com.torletor.lib_http.bean.SettingWealthCharmStatusBean

suspend fun WealthAndCharmCall(): SettingWealthCharmStatusBean {
    val api = ApiServiceHolder.getService()
    return api.getWealthAndCharm()
}
