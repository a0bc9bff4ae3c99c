/*
 * Lists the top help actions with a description and an icon picked by function type, and forwards
 * row taps to the listener given to setListener. Taps are dropped when ClickGuard.isFastClick
 * reports true, and nothing happens while no listener is set.
 */
package com.torletor.module_main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_main.R;
import com.torletor.module_main.bean.MineHelpBean;

import java.util.List;

import unnamed.ClickGuard;

public final class HelpTopAdapter extends BaseQuickAdapter<MineHelpBean, BaseViewHolder> {

    public OnHelpTopItemClickListener listener;

    public HelpTopAdapter(List<MineHelpBean> list) {
        // Uses a different row layout from HelpBotAdapter, which binds the same bean type.
        super(R.layout.item_lay_user_help, list);
    }

    public static void onItemViewClick(HelpTopAdapter adapter, MineHelpBean item, View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        OnHelpTopItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MineHelpBean item) {
        helper.setText(R.id.tvHelpName, item.getDesc());
        // Types 1 to 5 each select their own icon; for any other value this method leaves the icon
        // untouched.
        switch (item.getFunctionType()) {
            case 1:
                helper.setImageResource(R.id.ivHelpLogo, R.mipmap.mine_help_action_logo_1);
                break;
            case 2:
                helper.setImageResource(R.id.ivHelpLogo, R.mipmap.mine_help_action_logo_2);
                break;
            case 3:
                helper.setImageResource(R.id.ivHelpLogo, R.mipmap.mine_help_action_logo_3);
                break;
            case 4:
                helper.setImageResource(R.id.ivHelpLogo, R.mipmap.mine_help_action_logo_4);
                break;
            case 5:
                helper.setImageResource(R.id.ivHelpLogo, R.mipmap.mine_help_action_logo_5);
                break;
        }

        // Rebinding the click listener each time keeps the captured item in step with a recycled
        // row.
        helper.getView(R.id.conHelpTopItem).setOnClickListener(v -> onItemViewClick(this, item, v));
    }

    public final void setListener(OnHelpTopItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnHelpTopItemClickListener {
        void onItemClick(MineHelpBean item);
    }
}
