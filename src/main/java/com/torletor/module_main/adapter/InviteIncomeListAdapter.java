/*
 * Lists invite income rows: a rank, avatar, name, an optional ID line and the amount in red as a
 * plus-yuan figure. The amount arrives as an int, and formatAmount turns it into a short decimal
 * string by dividing by 100.
 */
package com.torletor.module_main.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.InviteIncomeV2Bean;
import com.torletor.module_main.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import kotlin.text.StringsKt;

public final class InviteIncomeListAdapter extends BaseQuickAdapter<InviteIncomeV2Bean.IncomeBean, BaseViewHolder> {

    public InviteIncomeListAdapter(List<InviteIncomeV2Bean.IncomeBean> list) {
        super(R.layout.main_item_invite_user_lay, list);
    }

    @Override
    public void convert(BaseViewHolder helper, InviteIncomeV2Bean.IncomeBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // The rank is the layout position plus one, so the first row reads 1.
        helper.setText(R.id.tvItemNum, String.valueOf(layoutPosition + 1));
        GlideHelper.load(getContext(), item.getAvatar(), helper.getView(R.id.civUserHead));
        helper.setText(R.id.tvUserName, item.getUserName());
        helper.setText(R.id.tvUserNumber, !StringsKt.isBlank(item.getUserNumber()) ? "ID: " + item.getUserNumber() : "");
        String str = formatAmount(item.getAmount());
        TextView tvItemDesc = helper.getView(R.id.tvItemDesc);
        tvItemDesc.setText("+\u00A5" + str);
        // The same row layout serves InviteUserListAdapter, which gives this view a grey, smaller
        // style, so each adapter sets its own colour and size.
        tvItemDesc.setTextColor(Color.parseColor("#E02E2E"));
        tvItemDesc.setTextSize(15.5f);
    }

    public final String formatAmount(int amount) {
        BigDecimal value = BigDecimal.valueOf(amount);
        // Divides to two decimal places, which an int divided by 100 never exceeds, so DOWN drops
        // nothing; for example, 1250 gives 12.50, printed as 12.5, and 1000 prints as 10.
        BigDecimal yuan = value.divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
        return yuan.stripTrailingZeros().toPlainString();
    }
}
