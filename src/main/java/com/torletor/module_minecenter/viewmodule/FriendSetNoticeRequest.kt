package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonResCallback
import unnamed.ThreadExecutors
import unnamed.UserSession

suspend fun friendSetNoticeRequest(
    type: Int,
    toUid: String,
    viewModel: UserDefViewModel,
    requestToUserId: String,
    requestToken: String,
    callBack: CommonResCallback<Int>
) {
    try {
        val paramsMap: Map<String, Any> = mapOf(
            "type" to type,
            "toUid" to toUid
        )
        val data = viewModel.getUserCenterRepository().acceptFriendRequest(paramsMap)

        // Null data skips the callback. Otherwise the callback receives the type that was sent.
        data?.let {
            ThreadExecutors.postOnMainThread {
                // Only deliver the result if the same user session is still active
                if (requestToUserId == UserSession.getUserId() && requestToken == UserSession.getToken()) {
                    callBack.onCommonCb(type)
                }
            }
        }
    } finally {
        // This runs even if the request throws, so toUid is always removed from pendingFriendNotices.
        viewModel.pendingFriendNotices.remove(toUid)
    }
}
