/*
 * Gives each string entry a row inflated from the system-message layout; convert sets nothing, so
 * every row shows the layout's own content.
 */
package com.torletor.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_main.R;

import java.util.List;

/**
 * 描述：系统消息列表适配器
 */
public final class SystemMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SystemMsgAdapter(List<String> data) {
        super(R.layout.main_item_system_msg_lay, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
    }
}
