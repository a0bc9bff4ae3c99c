/* Stand-in for TUIConversation's ConversationIconView (Tencent TUIKit, not served): a conversation's avatar. */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;

public class ConversationIconView extends FrameLayout {
    public final UserIconView mIconView;

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconView = new UserIconView(context);
        addView(mIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRadius(int radius) {
        mIconView.setRadius(radius);
    }
}
