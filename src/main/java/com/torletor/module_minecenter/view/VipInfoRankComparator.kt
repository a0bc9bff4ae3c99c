/*
 * Sorts VIP plan entries in ascending order of the rank the VIP center activity computes for each
 * plan. Entries with equal rank compare as zero.
 */
package com.torletor.module_minecenter.view

import com.torletor.lib_http.bean.VipRechargeCardResBean

class VipInfoRankComparator(
    private val activity: VipCenterActivity
) : Comparator<VipRechargeCardResBean.VipInfoBean> {

    override fun compare(
        o1: VipRechargeCardResBean.VipInfoBean,
        o2: VipRechargeCardResBean.VipInfoBean
    ): Int {
        return compareValues(
            activity.planRank(o1),
            activity.planRank(o2)
        )
    }
}
