/* Stand-in for TUIConversation's ConversationListLayout (Tencent TUIKit, not served): the conversation list, filled from the IM stand-in. */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils;

public class ConversationListLayout extends RecyclerView {
    private static final int PAGE = 100;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo info);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo info);
    }

    private final ConversationListAdapter listAdapter = new ConversationListAdapter();

    public ConversationListLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(listAdapter);
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return listAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        listAdapter.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        listAdapter.longClickListener = listener;
    }

    /** Loads the logged-in user's conversations from nextSeq on (0: from the start). */
    public void loadConversation(long nextSeq) {
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) return;
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // Only the single page that was asked for is shown, up to 100 rows, and it
                // replaces the whole list. The stub never requests the following page from the
                // result's next sequence, as the kit does when the list scrolls.
                listAdapter.setDataSource(ConversationUtils.convertV2TIMConversationList(result.getConversationList()));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
