/*
 * Shows rate choices as single-select cards that can be locked by charm level. convert styles each
 * card as picked, locked or normal by comparing the bean's charm and localPick flag against
 * lockLevel, and picks the unit text from unitMode. selectPosition sets localPick on exactly one
 * bean and redraws all rows, and getPickedRate reads the first bean with the flag set.
 */
package com.torletor.lib_common.commonui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_http.bean.RatesSetBean.RatesBean;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

/**
 * 费率价格选择适配器
 */
public final class RatesSetAdapter extends BaseQuickAdapter<RatesBean, BaseViewHolder> {

    /**
     * 锁定级别（魅力等级大于该值时锁定）
     */
    public final int lockLevel;

    /*
     * 单价单位模式：
     * 1=条
     * 其他=分钟
    */
    public final int unitMode;


    public RatesSetAdapter(List<RatesBean> items, int usermode, int lockLevel) {
        super(R.layout.common_item_dialog_rates_set_lay, CollectionsKt.toMutableList(Objects.requireNonNull(items)));
        this.unitMode = usermode;
        this.lockLevel = lockLevel;
    }

    /**
     * Bit 2 of mask sets unitMode to 3 and bit 4 sets lockLevel to 1; bit 1 is not read, so items
     * is always required.
     */
    public RatesSetAdapter(List items, int usermode, int lockLevel, int mask, DefaultConstructorMarker marker) {
        this(items, (mask & 2) != 0 ? 3 : usermode, (mask & 4) != 0 ? 1 : lockLevel);
    }

    @Override
    public void convert(BaseViewHolder holder, RatesBean item) {
        Objects.requireNonNull(holder);
        Objects.requireNonNull(item);
        ConstraintLayout rootLayout = holder.getView(R.id.conRatesItemLay);
        ImageView imgMenu = holder.getView(R.id.ivMenuImg);
        holder.setText(R.id.tvMenuDesc, String.valueOf(item.getRate()));

        // Only mode 1 gets its own unit text; modes 2, 3 and any other value share the same text.
        switch (unitMode){
            case 1://=条
                holder.setText(R.id.tvPriceUnit, " \u91d1\u5e01/\u6761");
                break;
            case 2://=分钟
                holder.setText(R.id.tvPriceUnit, " \u91d1\u5e01/\u5206\u949f");
                break;
            case 3://=分钟
            default:
                holder.setText(R.id.tvPriceUnit, " \u91d1\u5e01/\u5206\u949f");
                break;
        }

        int level = item.getCharm();

        // Example: with lockLevel 1, charm 3 is locked and shows a hint with level 3, while charm
        // 1 stays open.
        boolean isLocked = level > lockLevel;
        // A locked bean is never drawn as picked, even when its localPick flag is set.
        boolean isPicked = item.getLocalPick() && !isLocked;


        // The hint also needs a positive charm, so with a negative lockLevel a charm-0 bean is
        // locked but shows no hint.
        holder.setVisible(R.id.tvPriceHint, level > 0 && isLocked);
        if (level > 0 && isLocked) {
            holder.setText(R.id.tvPriceHint, "\u9b45\u529bLv." + level + "\u89e3\u9501");
        }

        // Every branch sets the background, both text colours and the icon, because a reused row
        // would otherwise keep the previous bean's look.
        if (isPicked) {
            rootLayout.setBackgroundResource(R.drawable.common_rates_item_selected_bg);
            holder.setTextColor(R.id.tvMenuDesc, Color.parseColor("#FF4A8F"));
            holder.setTextColor(R.id.tvPriceUnit, Color.parseColor("#FF4A8F"));
            imgMenu.setVisibility(View.VISIBLE);
            imgMenu.setImageResource(R.drawable.common_rates_selected_check);
        } else if (isLocked) {
            rootLayout.setBackgroundResource(R.drawable.common_rates_item_locked_bg);
            holder.setTextColor(R.id.tvMenuDesc, Color.parseColor("#9CA3AF"));
            holder.setTextColor(R.id.tvPriceUnit, Color.parseColor("#9CA3AF"));
            imgMenu.setVisibility(View.GONE);
        } else {
            rootLayout.setBackgroundResource(R.drawable.common_rates_item_normal_bg);
            holder.setTextColor(R.id.tvMenuDesc, Color.parseColor("#1D2129"));
            holder.setTextColor(R.id.tvPriceUnit, Color.parseColor("#4E5969"));
            imgMenu.setVisibility(View.VISIBLE);
            imgMenu.setImageResource(R.drawable.common_rates_unselected_circle);
        }


    }

    /**
     * 获取选中的选项
     */
    public final RatesBean getPickedRate() {
        // Checks only localPick, not the lock, and returns the first match in list order. With
        // none picked it returns a new RatesBean(0, 0, false) instead of null, so callers always
        // get an object.
        RatesBean first = null;
        Iterable data = (Iterable) this.getData();

        for (Object element : data) {
            RatesBean it = (RatesBean) element;
            if (((RatesBean) it).getLocalPick()) {
                first = (RatesBean) element;
                break;
            }
        }

        RatesBean it = first;
        if (first == null) {
            it = new RatesBean(0, 0, false);
        }

        return it;
    }

    public final void selectPosition(int number) {
        // An out-of-range number, which includes any number on an empty list, changes nothing and
        // triggers no redraw.
        if (number >= 0 && number < ((Collection) getData()).size()) {
            int counter = 0;
            Iterator iterator = getData().iterator();

            while (iterator.hasNext()) {
                RatesBean item = (RatesBean) iterator.next();
                boolean flag;
                // Example: with three beans and number 1 the flags become false, true, false;
                // locked beans are not skipped.
                if (counter++ == number) {
                    flag = true;
                } else {
                    flag = false;
                }

                item.setLocalPick(flag);
            }

            notifyDataSetChanged();
        }
    }

}
