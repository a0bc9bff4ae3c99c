/* Stand-in for TUIChat's OnItemClickListener (Tencent TUIKit, not served; this kit is a customised one): taps on the message list's rows. */
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CusSysContentBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public interface OnItemClickListener {
    default void onMessageClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onTextSelected(View view, int position, TUIMessageBean messageBean) {
    }

    default void customMsgClick(int type, TUIMessageBean messageBean) {
    }

    default void customSysClick(int type, CusSysContentBean bean) {
    }

    default void customSysWelcomeMsgClick(int type, CusSysContentBean bean) {
    }
}
