/*
 * Shows a list of visitor records as locked rows: each avatar is loaded blurred, a mask view is
 * shown, and a hint line is picked from a fixed array by row position. convert fills age, sex
 * styling, last-online time and a coloured visit count, which formatVisitCount builds. Tapping the
 * row's tag view runs onLockedClick, which opens the VIP center unless ClickGuard reports a fast
 * repeat click.
 */
package com.torletor.module_minecenter.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.BlurTransUtils;
import com.torletor.lib_http.bean.UserLookMeBean;
import com.torletor.module_minecenter.R;

import java.util.List;

import unnamed.Navigator;
import unnamed.ClickGuard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * @Description: 历史锁定
 */
public final class SeenHistoryLockedAdapter extends BaseQuickAdapter<UserLookMeBean.LookBean, BaseViewHolder>  {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Rows cycle through these hints by position: row 0 gets the first, row 1 the second, row 2
     * the first again.
     */
    public static final String[] tips = {
            "TA被你吸引了很久",
            "TA喜欢在深夜访问你"
    };

    public SeenHistoryLockedAdapter(List<UserLookMeBean.LookBean> data) {
        super(R.layout.item_history_list, data);
    }


    /**
     * Trims the raw count, drops one trailing "次", uses "1" when nothing is left, then rebuilds
     * the text and colours only the number; for " 3次 " the result is "来访 3次" with the span
     * covering index 3 to 4, just after the three-character prefix "来访 ".
     */
    public final SpannableString formatVisitCount(String numStr) {
        String countStr = StringsKt.trim((CharSequence)numStr).toString();
        countStr = StringsKt.removeSuffix(countStr, "次");
        if (countStr.length() == 0) {
            countStr = "1";
        }

        String visitText = "来访 " + countStr + "次";
        SpannableString span = new SpannableString((CharSequence)visitText);

        String countTarget = countStr;
        int start = StringsKt.indexOf(visitText, countTarget, 0, false);
        if (start < 0){
            return span;
        } else {
            int color = ContextCompat.getColor(this.getContext(), R.color.color_visit_count);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the number
            // is not coloured.
            span.setSpan(new ForegroundColorSpan(color), start, start + countStr.length(), 33);
            return span;
        }
    }


    @Override
    public void convert(BaseViewHolder holder, UserLookMeBean.LookBean item) {

        // A holder with no position reports -1, and -1 % 2 is -1 in Java, so clamping to 0 keeps
        // the tips index in range.
        int position = RangesKt.coerceAtLeast(holder.getLayoutPosition(), 0);
        ImageView userIcon = holder.getView(R.id.userIcon);
        BlurTransUtils.INSTANCE.loadBlurImg(getContext(),item.getAvatar(),userIcon);
        holder.setText(R.id.tvTips,tips[position % tips.length]);

        holder.setVisible(R.id.safeMask,true);
        holder.setText(R.id.tvAge,String.valueOf(item.getAge()));
        // Only sex 1 gets the male styling; every other value falls through to the female styling.
        if (item.getSex() == 1){
            ((LinearLayout) holder.getView(R.id.layoutAge)).setBackgroundResource(R.drawable.home_bg_man);
            holder.setTextColorRes(R.id.tvAge,R.color.color_age_male);
            holder.setImageResource(R.id.imgSex,R.mipmap.home_gender_male);
        } else {
            ((LinearLayout) holder.getView(R.id.layoutAge)).setBackgroundResource(R.drawable.home_bg_woman);
            holder.setTextColorRes(R.id.tvAge,R.color.color_age_female);
            holder.setImageResource(R.id.imgSex,R.mipmap.home_gender_female);
        }


        holder.setText(R.id.LastTime, "最近访问："+ item.getLastOnlineTime());
        holder.setText(R.id.visitTime,formatVisitCount(item.getNum()));



        // The listener is set again on each bind; the method reference keeps no reference to the
        // item.
        holder.getView(R.id.ll_tag).setOnClickListener(SeenHistoryLockedAdapter::onLockedClick);
    }

    public static void onLockedClick(View it) {

        if (!ClickGuard.isFastClick()){
            Navigator.INSTANCE.openVipCenter();
        }
    }
}
