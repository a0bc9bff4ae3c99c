/*
 * Receives the one-key prepare result and logs both codes with sanitized messages. It then calls
 * onReady when ready, or onFailed with a chosen code and message.
 */
package com.torletor.module_login.view

import com.torletor.lib_common.commonui.GApplication
import unnamed.Logger4

internal class OneKeyPrepareCallback(
    private val scene: String,
    private val activity: LoginChannelActivity,
    private val onReady: () -> Unit,
    private val onFailed: (resultCode: Int, message: String?) -> Unit
) : GApplication.ResultCallback {

    override fun onResult(
        ready: Boolean,
        initCode: Int,
        initMsg: String?,
        phoneCode: Int,
        phoneMsg: String?
    ) {
        Logger4.log("shanyan_Dlog", "oneKey.prepare callback scene=$scene, ready=$ready, initCode=$initCode, phoneCode=$phoneCode, initMsg=${LoginChannelActivity.sanitizeMessageFromActivity(activity, initMsg)}, phoneMsg=${LoginChannelActivity.sanitizeMessageFromActivity(activity, phoneMsg)}")

        // Once the activity is finishing or destroyed, neither callback runs, and the result is
        // only logged.
        if (activity.isFinishing || activity.isDestroyed) {
            Logger4.log("shanyan_Dlog", "oneKey.prepare cancel scene=$scene reason=activityInvalid")
            return
        }

        if (ready) {
            onReady()
            return
        }

        // When initCode is 1022 and phoneCode differs, phoneCode is reported instead. For example,
        // 1022 and 1001 give 1001, while 1022 and 1022 give 1022.
        val shouldPreferPhoneCode = initCode == 1022 && phoneCode != 1022
        val resultCode = if (shouldPreferPhoneCode) phoneCode else initCode
        // The message switches to phoneMsg under initCode 1022 only if phoneMsg is non-empty,
        // whatever phoneCode is.
        val message = if (initCode == 1022 && !phoneMsg.isNullOrEmpty()) {
            phoneMsg
        } else {
            initMsg
        }
        onFailed(resultCode, message)
    }
}
