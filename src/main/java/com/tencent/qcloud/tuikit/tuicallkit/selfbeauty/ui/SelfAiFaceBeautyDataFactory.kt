package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.ui

import com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.SelfBeautyStore

/** The beauty panel's data: the gender profile whose settings it shows, taken from SelfBeautyStore. */
class SelfAiFaceBeautyDataFactory {
    @Volatile
    var maleProfile = SelfBeautyStore.isActiveMale()
        private set

    fun syncWithCurrentStore() {
        maleProfile = SelfBeautyStore.isActiveMale()
    }
}
