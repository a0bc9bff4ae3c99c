/*
 * Sorts VIP plan entries in ascending order of the tier index the template helper returns for each
 * one. Only those indices are compared, and under compareValues a null index, if returned, sorts
 * first.
 */
package com.torletor.module_minecenter.view

import com.torletor.lib_http.bean.VipRechargeCardResBean
import com.torletor.module_minecenter.utils.VipBlackGoldTemplateHelper

class VipInfoPriceComparator(
    private val helper: VipBlackGoldTemplateHelper
) : Comparator<VipRechargeCardResBean.VipInfoBean> {

    override fun compare(
        o1: VipRechargeCardResBean.VipInfoBean,
        o2: VipRechargeCardResBean.VipInfoBean
    ): Int {
        return compareValues(
            helper.getTierIndex(o1),
            helper.getTierIndex(o2)
        )
    }
}
