/*
 * Sorts VIP plan entries in ascending order of the tier index the card gives each one. Entries
 * with equal indices compare as zero, so a stable sort keeps their input order.
 */
package com.torletor.module_minecenter.view

import com.torletor.lib_http.bean.VipRechargeCardResBean
import unnamed.VipCardUi

/**
 * 档位顺序比较器
 */
class VipInfoOrderComparator(
    private val card: VipCardUi
) : Comparator<VipRechargeCardResBean.VipInfoBean> {

    override fun compare(
        o1: VipRechargeCardResBean.VipInfoBean,
        o2: VipRechargeCardResBean.VipInfoBean
    ): Int {
        return compareValues(
            card.tierIndex(o1),
            card.tierIndex(o2)
        )
    }
}
