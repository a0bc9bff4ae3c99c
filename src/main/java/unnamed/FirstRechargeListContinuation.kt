/*
 * Suspends on firstRechargeList from ApiClient.getApi() with no parameters, yielding a nullable
 * FirstRechargeBean.
 */
package unnamed

import com.torletor.lib_http.bean.FirstRechargeBean

suspend fun firstRechargeList(): FirstRechargeBean? {
    return ApiClient.getApi().firstRechargeList()
}
