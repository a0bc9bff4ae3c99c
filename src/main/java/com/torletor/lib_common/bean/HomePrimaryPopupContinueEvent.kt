package com.torletor.lib_common.bean

/** Posted when the home popup chain may go on with the next popup. */
class HomePrimaryPopupContinueEvent
