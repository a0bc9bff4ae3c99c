/*
 * Binds profile rows, each a title, a value and an optional icon, into a list. For each row,
 * convert picks single-line or wrapped value text by matching the title against three fixed
 * strings, then picks size and color the same way. Because list views are recycled, every bind
 * resets the text color, size, typeface and icon visibility, so no style from the previous row
 * stays behind.
 */
package com.torletor.module_minecenter.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.bean.UserCenterDataTagBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 资料
 */
public final class UserCenterDataAdapter extends BaseQuickAdapter<UserCenterDataTagBean, BaseViewHolder> {

    public UserCenterDataAdapter(List<UserCenterDataTagBean> list) {
        super(MineCenterResources.MinecenterResourceIdsMain.layoutUserCenterData, list);
    }

    @Override
    public void convert(BaseViewHolder holder, UserCenterDataTagBean item) {
        holder.setText(MineCenterResources.Id.idUserDataTitle, item.getUserDataTitle());
        TextView valueView = holder.getView(MineCenterResources.Id.idUserDataDesc);
        // Only these three exact titles, colon included, get wrapped text; any other title, even
        // one with different spacing, shows a single line.
        boolean needMultiLine = Intrinsics.areEqual(item.getUserDataTitle(), "家乡:")
                || Intrinsics.areEqual(item.getUserDataTitle(), "所在地:")
                || Intrinsics.areEqual(item.getUserDataTitle(), "年收入:");
        // getUserDataDesc must not return null, because length() is called on it right away.
        String desc = item.getUserDataDesc();
        if (desc.length() == 0) { desc = ""; }
        if (needMultiLine) {
            valueView.setText(wrapText(desc));
            // Three lines matches wrapText, which gives at most 18 characters as three rows of 6.
            valueView.setMaxLines(3);
        } else {
            valueView.setText(desc);
            valueView.setMaxLines(1);
        }

        // The view's first text colors are kept in its own tag under the value view's id. Each
        // later bind starts from them, so a recycled view that showed the highlight color for
        // "所在地:" goes back to the default color.
        ColorStateList defaultColors = (ColorStateList) valueView.getTag(MineCenterResources.Id.idUserDataDesc);
        if (defaultColors == null) {
            defaultColors = valueView.getTextColors();
            valueView.setTag(MineCenterResources.Id.idUserDataDesc, defaultColors);
        }
        valueView.setTextColor(defaultColors);
        if (Intrinsics.areEqual(item.getUserDataTitle(), "家乡:")) {
            valueView.setTextSize(10);
            valueView.setTypeface(null, Typeface.NORMAL);
        } else if (Intrinsics.areEqual(item.getUserDataTitle(), "所在地:")) {
            valueView.setTextSize(12);
            valueView.setTypeface(null, Typeface.NORMAL);
            valueView.setTextColor(getContext().getResources().getColor(
                    MineCenterResources.ResourceIds.colorHighlight, null));
        } else {
            valueView.setTextSize(12);
            valueView.setTypeface(null, Typeface.NORMAL);
        }
        // An icon resource of 0 means no icon. The icon is hidden explicitly so a recycled row
        // does not keep the previous row's image.
        if (item.getUserDataIconRes() != 0) {
            holder.setImageResource(MineCenterResources.Id.idUserDataIcon, item.getUserDataIconRes());
            holder.setVisible(MineCenterResources.Id.idUserDataIcon, true);
        } else {
            holder.setVisible(MineCenterResources.Id.idUserDataIcon, false);
        }
    }

    /**
     * 截取前 18 个字符，每 6 个字符换一行
     */
    public final String wrapText(String text) {
        // Example: a 20-character input is cut to 18, then a newline goes before index 6 and index
        // 12, giving three rows of 6. An 8-character input gives rows of 6 and 2.
        if (text.length() == 0) return "";
        final int maxLength = 18;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % 6 == 0) {
                result.append("\n");
            }
            result.append(text.charAt(i));
        }
        return result.toString();
    }
}
