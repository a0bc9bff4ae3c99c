/*
 * Lists help entries by their description and forwards a tap on a row to the listener given to
 * setListener, dropping taps that ClickGuard.isFastClick flags.
 */
package com.torletor.module_main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_main.R;
import com.torletor.module_main.bean.MineHelpBean;

import java.util.List;

import unnamed.ClickGuard;

public final class HelpBotAdapter extends BaseQuickAdapter<MineHelpBean, BaseViewHolder> {

    public OnHelpBotItemClickListener listener;

    public HelpBotAdapter(List<MineHelpBean> list) {
        super(R.layout.item_lay_user_help2, list);
    }

    public static void onItemViewClick(HelpBotAdapter adapter, MineHelpBean item, View v) {
        // A tap flagged by ClickGuard is dropped before the listener is even looked up.
        if (ClickGuard.isFastClick()) {
            return;
        }
        OnHelpBotItemClickListener listener = adapter.listener;
        // With no listener set, taps do nothing.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MineHelpBean item) {
        helper.setText(R.id.tvHotActionName, item.getDesc());

        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows.
        helper.getView(R.id.conHotTopicItem).setOnClickListener(v -> onItemViewClick(this, item, v));
    }

    public final void setListener(OnHelpBotItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnHelpBotItemClickListener {
        void onItemClick(MineHelpBean item);
    }
}
