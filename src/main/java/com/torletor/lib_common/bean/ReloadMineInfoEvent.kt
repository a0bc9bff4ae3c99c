package com.torletor.lib_common.bean

/** Asks the mine pages to reload the own profile and balances. */
class ReloadMineInfoEvent
