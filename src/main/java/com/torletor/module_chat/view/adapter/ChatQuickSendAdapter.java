/*
 * Shows quick-reply strings, each in a row of the chat library's inspiration-reply layout, setting
 * the row's content text to the string.
 */
package com.torletor.module_chat.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.List;

public class ChatQuickSendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatQuickSendAdapter( List<String> data) {
        super(R.layout.chat_item_inspiration_reply, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvContent, item);
    }
}
