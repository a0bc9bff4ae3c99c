/*
 * Stand-in for TUIChat's TUIBaseChatActivity (Tencent TUIKit, not served; this kit is a customised
 * one): sets the subclass's layout, then, once created, hands it the chat: a Serializable "chatInfo" extra, or
 * "chatId" / "chatName" / "chatType" (1: one-to-one, the default) as TUICore.startActivity passes them.
 * Its screens take the kit's light theme (the message rows' text colours) over the app's.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public abstract class TUIBaseChatActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getTheme().applyStyle(com.tencent.qcloud.tuikit.tuichat.R.style.TUIChatLightTheme, true);
        super.onCreate(savedInstanceState);
        int layout = initContentView();
        if (layout != 0) setContentView(layout);
        initCreate();
    }

    /** The chat is handed over once the fragments can make their views (a chat fragment committed now has its views). */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initChat(readChatInfo(getIntent()));
    }

    static ChatInfo readChatInfo(Intent intent) {
        Object info = intent.getSerializableExtra("chatInfo");
        if (info instanceof ChatInfo) return (ChatInfo) info;
        String id = intent.getStringExtra("chatId");
        if (id == null) return null;
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(id);
        chatInfo.setChatName(intent.getStringExtra("chatName"));
        chatInfo.setType(intent.getIntExtra("chatType", 1));
        return chatInfo;
    }

    public abstract int initContentView();

    public abstract void initCreate();

    public abstract void initChat(ChatInfo chatInfo);
}
