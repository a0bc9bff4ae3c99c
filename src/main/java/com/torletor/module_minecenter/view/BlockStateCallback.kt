/*
 * On a successful block response, flags the activity as blocked; the response string is not used.
 */
package com.torletor.module_minecenter.view

import com.torletor.lib_common.commonui.utils.CommonResCallback

class BlockStateCallback(
    private val activity: PersonalCenterActivity
) : CommonResCallback<String> {
    override fun onCommonCb(userBlackBean: String?) {
        activity.setBlocked(true)
    }
}
