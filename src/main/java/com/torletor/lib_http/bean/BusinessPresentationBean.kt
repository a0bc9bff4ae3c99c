/*
 * Gathers profile limits, countdowns and pages keyed by string, story categories and SVIP benefits
 * into one bean; every field has a default, so a no-argument construction gives an empty instance.
 */
package com.torletor.lib_http.bean

data class BusinessPresentationBean(
    val svipNotice: String = "",
    val version: String = "",
    val userId: Long = 0L,
    val serverTimeMillis: Long = 0L,
    val profile: BusinessProfileBean = BusinessProfileBean(),
    val countdowns: Map<String, BusinessCountdownBean> = emptyMap(),
    val pages: Map<String, BusinessPageBean> = emptyMap(),
    val storyCategories: List<BusinessCategoryBean> = emptyList(),
    val svipBenefits: List<VipRechargeCardResBean.VipBenefitBean> = emptyList(),
)
