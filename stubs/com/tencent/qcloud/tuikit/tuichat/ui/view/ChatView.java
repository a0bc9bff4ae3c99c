/* Stand-in for TUIChat's ChatView (Tencent TUIKit, not served): the message list (message_lv) above the input box (chat_input_layout). */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public class ChatView extends LinearLayout {
    private final MessageRecyclerView messageLayout;
    private final InputView inputLayout;
    private final LinearLayoutManager layoutManager;
    private ChatPresenter presenter;

    public ChatView(Context context) {
        this(context, null);
    }

    /**
     * This is built in code from just the list and the input box. The kit's ChatView inflates its
     * layout, which also carries a title bar and other panels.
     */
    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageLayout = new MessageRecyclerView(context);
        messageLayout.setId(R.id.message_lv);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        messageLayout.setLayoutManager(layoutManager);
        inputLayout = new InputView(context);
        inputLayout.setId(R.id.chat_input_layout);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initDefault() {
        if (messageLayout.getAdapter() == null) messageLayout.setAdapter(new MessageAdapter());
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        initDefault();
        MessageAdapter adapter = (MessageAdapter) messageLayout.getAdapter();
        adapter.setPresenter(presenter);
        presenter.setMessageListAdapter(adapter);
        inputLayout.setPresenter(presenter);
    }

    /** Opens the chat: listens for new messages, loads the latest page and marks the chat read. */
    public void loadMessages() {
        if (presenter == null) return;
        presenter.initListener();
        presenter.loadMessage(0, null, null);
        presenter.markMessageAsRead(presenter.getChatInfo());
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public InputView getInputLayout() {
        return inputLayout;
    }

    /** The official inbox is read-only: no input box. */
    public void applyOfficialInboxTheme() {
        inputLayout.setVisibility(View.GONE);
    }

    public void setTopAlignMessageWhenContentFits(boolean topAlign) {
        layoutManager.setStackFromEnd(!topAlign);
    }
}
