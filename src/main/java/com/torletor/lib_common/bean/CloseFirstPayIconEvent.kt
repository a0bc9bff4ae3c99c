package com.torletor.lib_common.bean

/** Asks the screens to hide the first-recharge entry. */
class CloseFirstPayIconEvent
