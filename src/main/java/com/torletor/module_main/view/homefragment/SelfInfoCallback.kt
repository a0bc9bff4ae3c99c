/*
 * When the common callback fires, navigates to the "/usercenter/CompileSelfInfoActivity" route
 * through the router.
 */
package com.torletor.module_main.view.homefragment

import com.torletor.lib_common.commonui.utils.CommonDefCallback
import unnamed.Router

internal class SelfInfoCallback : CommonDefCallback {
    override fun onCommonRes() {
        Router.getInstance().build("/usercenter/CompileSelfInfoActivity").navigation()
    }
}
