/*
 * Fetches specialPackDetail without parameters and without passing any user token.
 */
package unnamed

import com.torletor.lib_http.bean.SpecialPackDetailBean

suspend fun specialPackDetailRequest(): SpecialPackDetailBean =
    ApiClient.service().specialPackDetail()
