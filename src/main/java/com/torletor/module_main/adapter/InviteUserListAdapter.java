/*
 * Lists invited users with a rank from the row position, avatar, name, an optional ID line and the
 * creation time in a small grey style.
 */
package com.torletor.module_main.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.InviteListBean;
import com.torletor.module_main.R;

import java.util.List;

import kotlin.text.StringsKt;

public final class InviteUserListAdapter extends BaseQuickAdapter<InviteListBean.InviteInfoBean.InviteInfoListBean, BaseViewHolder> {

    public InviteUserListAdapter(List<InviteListBean.InviteInfoBean.InviteInfoListBean> list) {
        super(R.layout.main_item_invite_user_lay, list);
    }

    @Override
    public void convert(BaseViewHolder helper, InviteListBean.InviteInfoBean.InviteInfoListBean item) {
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tvItemNum, String.valueOf(layoutPosition + 1));
        GlideHelper.load(getContext(), item.getAvatar(), helper.getView(R.id.civUserHead));
        helper.setText(R.id.tvUserName, item.getUserName());
        // A blank user number shows no ID text; otherwise the number is prefixed with "ID: ".
        helper.setText(R.id.tvUserNumber, !StringsKt.isBlank(item.getUserNumber()) ? "ID: " + item.getUserNumber() : "");
        // This row layout is also used by InviteIncomeListAdapter with red, larger amount text, so
        // colour and size are set here for this list.
        TextView tvItemDesc = helper.getView(R.id.tvItemDesc);
        tvItemDesc.setText(item.getCreateTime());
        tvItemDesc.setTextColor(Color.parseColor("#6E7685"));
        tvItemDesc.setTextSize(12.5f);
    }
}
