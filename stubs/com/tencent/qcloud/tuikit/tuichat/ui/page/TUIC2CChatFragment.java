/*
 * Stand-in for TUIChat's TUIC2CChatFragment (Tencent TUIKit, not served; this kit is a customised
 * one): shows one one-to-one chat. Its view is the subclass's layout (initContentView), or a bare
 * ChatView; initView finds the ChatView in it, joins it to the presenter and opens the chat named by
 * the "chatInfo" argument.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public class TUIC2CChatFragment extends Fragment {
    protected View baseView;
    protected ChatView chatView;
    protected ChatInfo chatInfo;
    protected C2CChatPresenter presenter;

    public int initContentView() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Its rows read their text colours from the kit's light theme, whichever screen hosts it.
        requireActivity().getTheme().applyStyle(com.tencent.qcloud.tuikit.tuichat.R.style.TUIChatLightTheme, true);
        int layout = initContentView();
        baseView = layout != 0 ? inflater.inflate(layout, container, false) : new ChatView(inflater.getContext());
        if (getArguments() != null && getArguments().getSerializable("chatInfo") instanceof ChatInfo) {
            chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        }
        initView();
        return baseView;
    }

    public void initView() {
        chatView = findChatView(baseView);
        if (chatView == null) return;
        chatView.initDefault();
        if (presenter == null) presenter = new C2CChatPresenter();
        presenter.setChatInfo(chatInfo);
        chatView.setPresenter(presenter);
        chatView.loadMessages();
    }

    private static ChatView findChatView(View view) {
        if (view instanceof ChatView) return (ChatView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ChatView found = findChatView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }
}
