package com.torletor.lib_common.bean

import com.torletor.lib_common.commonbase.constant.RechargeConstant

/** Posted after a payment succeeded, with the way it was paid; uid is the user the payment was for. */
class PayResEvent @JvmOverloads constructor(val resTagEnum: RechargeConstant.RechargeEnum?, val uid: String? = null)
