package com.torletor.lib_common.bean

/** Asks the chat screen to show the recharge panel. */
class CusImShowRechargeEvent : BaseOptEvent()
