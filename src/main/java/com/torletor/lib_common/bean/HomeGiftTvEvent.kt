package com.torletor.lib_common.bean

/** Posted to refresh the home gift ticker. */
class HomeGiftTvEvent
