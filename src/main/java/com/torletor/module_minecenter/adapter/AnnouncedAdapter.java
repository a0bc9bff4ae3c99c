/*
 * Binds ban announcement entries into rows with the user name, user number, description, time and
 * penalty result. Each text passes through fkd.e6. When the result is empty, the name, description
 * and result get a fixed fallback, while the number and time views are hidden.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.PlatBanListBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * 封禁公示列表。
 */
public final class AnnouncedAdapter extends BaseQuickAdapter<PlatBanListBean.BanInfo, BaseViewHolder> {

    public AnnouncedAdapter(List<PlatBanListBean.BanInfo> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.layoutAnnouncedItem, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlatBanListBean.BanInfo item) {
        String userName = StringsKt.trim(item.getUserName()).toString();
        // An empty name falls back to "违规用户", meaning "violating user".
        helper.setText(MineCenterResources.Id.idUserName, userName.length() == 0 ? "违规用户" : userName);

        TextView userNumber = helper.getView(MineCenterResources.Id.idUserNumber);
        String number = StringsKt.trim(item.getUserNumber()).toString();
        if (number.length() > 0) {
            userNumber.setVisibility(View.VISIBLE);
            // When zjd.J2(number, "ID", true) holds, the number is shown as it is; otherwise it
            // gets an "ID: " prefix.
            userNumber.setText(StringsKt.startsWith(number, "ID", true) ? number : "ID: " + number);
        } else {
            userNumber.setVisibility(View.GONE);
        }

        String desc = StringsKt.trim(item.getDesc()).toString();
        helper.setText(MineCenterResources.Id.idDesc, desc.length() == 0 ? "违反平台交友规范" : desc);

        TextView time = helper.getView(MineCenterResources.Id.idTime);
        String announcedTime = StringsKt.trim(item.getTime()).toString();
        if (announcedTime.length() > 0) {
            time.setVisibility(View.VISIBLE);
            time.setText(announcedTime);
        } else {
            time.setVisibility(View.GONE);
        }

        TextView result = helper.getView(MineCenterResources.Id.idResult);
        String resultText = StringsKt.trim(item.getResult()).toString();
        if (resultText.length() == 0) {
            // An empty result falls back to "永久封号", meaning "permanent ban", before styling is
            // chosen, so the fallback is styled by the same rule below.
            resultText = "永久封号";
        }
        result.setText(resultText);

        // When fkd.p3 holds for the result and "永久", the red drawable and the first color are
        // used; otherwise the orange ones. Both background and text color are set each time for
        // recycled rows.
        boolean permanent = StringsKt.contains(resultText, "永久", false);
        result.setBackgroundResource(permanent
                ? MineCenterResources.DrawableIds2.drawableBanRed
                : MineCenterResources.DrawableIds2.drawableBanOrange);
        result.setTextColor(Color.parseColor(permanent ? "#FFDC2626" : "#FFD97706"));
    }
}
