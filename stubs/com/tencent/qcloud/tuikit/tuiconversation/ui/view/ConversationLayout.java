/* Stand-in for TUIConversation's ConversationLayout (Tencent TUIKit, not served): the banner slot above the conversation list. */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    private final FrameLayout topLay;
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        topLay = new FrameLayout(context);
        topLay.setVisibility(GONE);
        conversationList = new ConversationListLayout(context);
        addView(topLay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public FrameLayout getTopLay() {
        return topLay;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void deleteConversation(ConversationInfo info) {
        // This only drops the row from the adapter, whereas TUIKit's ConversationLayout also
        // deletes the conversation through the IM SDK.
        conversationList.getAdapter().removeConversation(info);
    }
}
