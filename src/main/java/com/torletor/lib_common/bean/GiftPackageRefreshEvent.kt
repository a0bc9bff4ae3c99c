package com.torletor.lib_common.bean

/** Asks the gift panel to reload the bag tab. */
class GiftPackageRefreshEvent @JvmOverloads constructor(val type: Boolean = false)
