/* Stand-in for TUIChat's IMessageAdapter (Tencent TUIKit, not served): what a chat presenter asks of the message list. */
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.List;

public interface IMessageAdapter {
    TUIMessageBean getItem(int position);

    int getItemCount();

    void onScrollToEnd();

    /** Older messages go on top; newer ones at the end. */
    void addMessages(List<TUIMessageBean> messages, boolean older);

    void scrollToMessage(TUIMessageBean message);
}
