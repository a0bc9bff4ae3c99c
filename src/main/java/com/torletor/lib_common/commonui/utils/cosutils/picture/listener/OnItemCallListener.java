package com.torletor.lib_common.commonui.utils.cosutils.picture.listener;

import com.torletor.lib_http.bean.VideoChatListBean.ChatInfoBean;

/**
 * Told when the call button of a list row is tapped, with the row's user.
 */
public interface OnItemCallListener {
    void onCall(ChatInfoBean item);
}
