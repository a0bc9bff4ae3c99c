package com.torletor.module_chat.view.frag;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CusSysContentBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

/**
 * KeFuMsgFragment.initData installs this as the message list's item click listener.
 */
public final class ItemClickListener implements OnItemClickListener {
    @Override
    public void customSysClick(int type, CusSysContentBean event) {
        // Clicks on custom system messages are ignored on this screen
    }
}
