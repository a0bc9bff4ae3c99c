package com.torletor.lib_common.bean

import java.io.Serializable

/** The tabs of the gift panel. */
class CommonGiftTabInfo {
    /** One tab: giftType 0 hot, 1 bag, 2 member gifts. */
    class GiftTabInfo : Serializable {
        var giftType: Int = 0
        var giftTypeName: String? = null
    }
}
