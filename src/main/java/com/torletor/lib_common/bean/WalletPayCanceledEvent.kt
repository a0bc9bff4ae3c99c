package com.torletor.lib_common.bean

import com.torletor.lib_common.commonbase.constant.RechargeConstant

/** Posted when a wallet payment was canceled. */
class WalletPayCanceledEvent(val orderNo: String, val rechargeEnum: RechargeConstant.RechargeEnum?)
