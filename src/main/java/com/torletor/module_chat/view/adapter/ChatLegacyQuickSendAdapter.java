/*
 * Shows quick-send phrases, one string per row, in the legacy quick-send item layout.
 */
package com.torletor.module_chat.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_chat.ChatResources;

import java.util.List;

public class ChatLegacyQuickSendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatLegacyQuickSendAdapter( List<String> data) {
        super(ChatResources.ResourceIdsBlockOne.item_legacy_quick_send, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The row displays the phrase exactly as given, with no trimming or formatting.
        helper.setText(ChatResources.ChatIds.tv_quick_send_content, item);
    }
}
