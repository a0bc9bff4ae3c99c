/*
 * Renders settings rows so that consecutive items form rounded card groups. convert works out each
 * item's place in its group from its own flags and the next item's, picks a matching background
 * and divider, and then shows either an action row (type 7) or a content row whose title and icon
 * come from a fixed type switch. applyRemark styles the trailing remark text. Clicks and switch
 * changes go to the single OnItemActionListener; a type 20 row flips its switch on click, and the
 * switch listener then reports the change through onSwitchToggled.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.bean.UserSettingBean;
import com.torvavio.lib_middle.widge.SwitchEx;

import java.util.List;

import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SettingAdapter extends BaseQuickAdapter<UserSettingBean, BaseViewHolder> {
    /**
     * Stays null until setOnItemActionListener is called; every callback path checks for null
     * before use.
     */
    public SettingAdapter.OnItemActionListener listener;

    public SettingAdapter(List<UserSettingBean> data) {
        super(R.layout.item_settings_list, data);
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10.5dp gives
     * 28.875 + 0.5 = 29.375, so 29px.
     */
    public final int dpToPx(float dp) {
        return (int)(dp * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
    }


    /**
     * A null or blank remark hides the view; otherwise the style comes from remarkStyle or the
     * highlight flag, and each style sets background, padding, colour, size and typeface.
     */
    public final void applyRemark(TextView view, UserSettingBean item) {
        String rawRemark = item.getRemark();
        String remark;
        if (rawRemark != null) {
            remark = StringsKt.trim((CharSequence)rawRemark).toString();
        } else {
            remark = "";
        }

        // Rows are recycled, so the hidden view is also stripped of text, background and padding
        // left over from an earlier styled remark.
        if (remark.length() == 0) {
            view.setVisibility(View.GONE);
            view.setText("");
            view.setBackground(null);
            view.setPadding(0, 0, 0, 0);
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.setText(remark);
        // an explicit style wins, otherwise a highlighted remark uses style 1
        int remarkStyle;
        if (item.getRemarkStyle() != 0) {
            remarkStyle = item.getRemarkStyle();
        } else if (item.isHighlightRemark()) {
            remarkStyle = 1;
        } else {
            remarkStyle = 0;
        }

        // Any style outside 1 to 4 uses the grey default.
        switch (remarkStyle) {
            case 1:
                view.setBackgroundResource(R.drawable.shape_gradient_gold_10);
                // Styles 1 to 3 draw a padded pill background with bold 12.5sp text; styles 4 and
                // the default keep plain text with no padding.
                view.setPadding(this.dpToPx(10.5F), this.dpToPx(4.0F), this.dpToPx(10.5F), this.dpToPx(4.0F));
                view.setTextColor(Color.parseColor("#FFFFFF"));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5F);
                view.setTypeface(null, Typeface.BOLD);
                return;
            case 2:
                view.setBackgroundResource(R.drawable.shape_mini_tag_green);
                view.setPadding(this.dpToPx(9.0F), this.dpToPx(3.5F), this.dpToPx(9.0F), this.dpToPx(3.5F));
                view.setTextColor(Color.parseColor("#0E9F6E"));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5F);
                view.setTypeface(null, Typeface.BOLD);
                return;
            case 3:
                view.setBackgroundResource(R.drawable.shape_mini_tag_orange);
                view.setPadding(this.dpToPx(9.0F), this.dpToPx(3.5F), this.dpToPx(9.0F), this.dpToPx(3.5F));
                view.setTextColor(Color.parseColor("#D97706"));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5F);
                view.setTypeface(null, Typeface.BOLD);
                return;
            case 4:
                view.setBackground(null);
                view.setPadding(0, 0, 0, 0);
                view.setTextColor(Color.parseColor("#4E5969"));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.5F);
                // Every branch sets all five properties, so a recycled view never keeps part of
                // another style.
                view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                return;
            default:
                view.setBackground(null);
                view.setPadding(0, 0, 0, 0);
                view.setTextColor(Color.parseColor("#86909C"));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                view.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, UserSettingBean item) {
        // Prefers the position in this adapter and falls back to the layout position when the
        // binding position is -1.
        int bindingPosition = holder.getBindingAdapterPosition();
        int position = bindingPosition >= 0 ? bindingPosition : holder.getLayoutPosition();

        LinearLayout itemLayout = (LinearLayout) holder.getView(R.id.ll_item);
        LinearLayout contentLayout = (LinearLayout) holder.getView(R.id.ll_content);
        LinearLayout actionLayout = (LinearLayout) holder.getView(R.id.ll_action);
        View topSpace = holder.getView(R.id.view_top_space);
        TextView tvGroupTitle = (TextView) holder.getView(R.id.tv_group_title);
        FrameLayout iconLayout = (FrameLayout) holder.getView(R.id.fl_icon);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
        ImageView ivArrow = (ImageView) holder.getView(R.id.iv_arrow);
        SwitchEx switchEx = (SwitchEx) holder.getView(R.id.switch_check);
        View divider = holder.getView(R.id.view_divider);

        // Type 7 is drawn with the action layout instead of the title, icon and remark layout.
        boolean isAction = item.getSettingItemType() == 7;

        // an item starts a group when it is first, asks for a top gap or carries a group title
        boolean isGroupStart;
        if (position > 0 && !item.isShowTop()) {
            String title = item.getGroupTitle();
            isGroupStart = title != null && !StringsKt.isBlank(title);
        } else {
            isGroupStart = true;
        }

        // an item ends a group when it is last or the next item starts a new one
        boolean isGroupEnd = true;
        // Example: for A (showTop), B, C (group title), D, the bottom flags are A no (B starts
        // nothing), B yes (C has a title), C no, D yes (last), so the rows draw as top, bottom,
        // top, bottom.
        if (position < CollectionsKt.getLastIndex(getData())) {
            UserSettingBean next = getData().get(position + 1);
            if (!next.isShowTop()) {
                String nextTitle = next.getGroupTitle();
                if (nextTitle == null || StringsKt.isBlank(nextTitle)) {
                    isGroupEnd = false;
                }
            }
        }

        String rawGroupTitle = item.getGroupTitle();
        String groupTitle;
        if (rawGroupTitle != null) {
            groupTitle = StringsKt.trim((CharSequence)rawGroupTitle).toString();
        } else {
            groupTitle = "";
        }

        // A group title replaces the top gap; its top margin is 2dp on the first row and 13dp
        // below earlier rows.
        if (groupTitle.length() > 0) {
            tvGroupTitle.setVisibility(View.VISIBLE);
            tvGroupTitle.setText(groupTitle);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvGroupTitle.getLayoutParams();
            params.topMargin = dpToPx(position <= 0 ? 2.0F : 13.0F);
            params.bottomMargin = dpToPx(6.0F);
            tvGroupTitle.setLayoutParams(params);
            topSpace.setVisibility(View.GONE);
        } else {
            tvGroupTitle.setVisibility(View.GONE);
            // The top gap appears only after the first row, and only when the item asks for it
            // with showTop.
            topSpace.setVisibility(position > 0 && item.isShowTop() ? View.VISIBLE : View.GONE);
        }

        if (isAction) {
            itemLayout.setBackgroundResource(R.drawable.shape_setting_item_action);
            contentLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            // Clearing the listener stops a lambda bound to an earlier item on this recycled view
            // from firing.
            switchEx.setOnCheckedChangeListener(null);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            // rounded corners follow the item's place in its group
            itemLayout.setBackgroundResource(isGroupStart && isGroupEnd ? R.drawable.shape_setting_item_single
                    : isGroupStart ? R.drawable.shape_setting_item_top
                    : isGroupEnd ? R.drawable.shape_setting_item_bottom : R.drawable.shape_setting_item_middle);
            // Dividers separate rows inside a group, so the last row of a group has none.
            divider.setVisibility(isGroupEnd ? View.GONE : View.VISIBLE);
            // Removed before setChecked runs in case 20, so setting the stored state during bind
            // is not reported as a user toggle; it is attached again after the switch.
            switchEx.setOnCheckedChangeListener(null);
            switchEx.setVisibility(View.GONE);
            // Icon, arrow, title colour and typeface are reset on every bind because the default
            // and type 20 branches change them.
            iconLayout.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(Color.parseColor("#1D2129"));
            tvTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            applyRemark(tvRemark, item);
            // view_point visibility follows the item's showPoint flag.
            holder.setVisible(R.id.view_point, item.isShowPoint());
            // Types not listed here get an empty title and hidden icon but keep the arrow and
            // remark.
            switch (item.getSettingItemType()) {
                case 2:
                    tvTitle.setText("新消息通知");
                    ivIcon.setImageResource(R.drawable.ic_setting_message);
                    break;
                case 3:
                    tvTitle.setText("隐私设置");
                    ivIcon.setImageResource(R.drawable.ic_setting_privacy);
                    break;
                case 4:
                    tvTitle.setText("黑名单");
                    ivIcon.setImageResource(R.drawable.ic_setting_blacklist);
                    break;
                case 6:
                    tvTitle.setText("关于我们");
                    ivIcon.setImageResource(R.drawable.ic_setting_about);
                    break;
                case 8:
                    tvTitle.setText("收费设置");
                    ivIcon.setImageResource(R.drawable.ic_setting_charge);
                    break;
                case 9:
                    tvTitle.setText("美颜设置");
                    ivIcon.setImageResource(R.drawable.ic_setting_beauty);
                    break;
                case 12:
                    tvTitle.setText("青少年模式");
                    ivIcon.setImageResource(R.drawable.ic_setting_teen_mode);
                    break;
                case 17:
                    tvTitle.setText("账号与安全");
                    ivIcon.setImageResource(R.drawable.ic_setting_account);
                    break;
                case 19:
                    tvTitle.setText("系统权限设置");
                    ivIcon.setImageResource(R.drawable.ic_setting_permission);
                    break;
                case 20:
                    tvTitle.setText("是否开启抢聊");
                    ivIcon.setImageResource(R.drawable.ic_setting_grab_chat);
                    ivArrow.setVisibility(View.GONE);
                    // This hides the remark after applyRemark has shown it, so type 20 rows never
                    // show a remark even when one is set.
                    tvRemark.setVisibility(View.GONE);
                    switchEx.setVisibility(View.VISIBLE);
                    switchEx.setChecked(item.isChecked());
                    break;
                case 21:
                    tvTitle.setText("搭讪设置");
                    ivIcon.setImageResource(R.drawable.ic_setting_greet);
                    break;
                case 22:
                    tvTitle.setText("清理缓存");
                    ivIcon.setImageResource(R.drawable.ic_setting_clear_cache);
                    break;
                default:
                    tvTitle.setText("");
                    iconLayout.setVisibility(View.GONE);
                    break;
            }
            // Attached after the switch branch so only later changes reach onSwitchChanged.
            switchEx.setOnCheckedChangeListener((button, isChecked) -> onSwitchChanged(this, item, button, isChecked));
        }
        // The whole row is clickable for both layouts; action rows go to onItemClick because their
        // type is not 20.
        itemLayout.setOnClickListener(v -> onItemClicked(item, switchEx, this, v));
    }

    /**
     * The button argument is not used; the item and the new checked state go to the listener.
     */
    public static void onSwitchChanged(SettingAdapter adapter, UserSettingBean item, CompoundButton button, boolean isChecked) {

        OnItemActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onSwitchToggled(item, isChecked);
        }
    }

    /**
     * ClickGuard.isFastClick(350) filters rapid repeat taps. A type 20 tap only flips the switch,
     * and its checked listener then calls onSwitchToggled, so type 20 rows never reach
     * onItemClick.
     */
    public static void onItemClicked(UserSettingBean item, SwitchEx switchEx, SettingAdapter adapter, View v) {
        if (!ClickGuard.isFastClick(350)){
            if (item.getSettingItemType() == 20) {
                switchEx.setChecked(!switchEx.isChecked());
            } else {
                OnItemActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        }
    }

    public final void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * onItemClick takes taps on all rows except type 20; onSwitchToggled takes type 20 switch
     * changes.
     */
    public interface OnItemActionListener {
        void onItemClick(UserSettingBean item);

        void onSwitchToggled(UserSettingBean item, boolean isChecked);
    }
}
