/*
 * Calls the service's vipDailyBenefitClaim with no parameters and returns its VipDailyBenefitBean
 * unchanged.
 */
package unnamed

import com.torletor.lib_http.bean.VipDailyBenefitBean

suspend fun vipDailyBenefitClaim(): VipDailyBenefitBean {
    return ApiClient.apiService().vipDailyBenefitClaim()
}
