/*
 * Binds call entries into rows with avatar, name, online dot, age tag, status text and a call
 * button whose look follows a shared editMode flag. Outside edit mode, the status text loses a
 * leading or trailing 在线 marker, and a trailing date-time becomes a relative label. In edit mode
 * the text is only trimmed, and the call button gets an active background plus a pulsing overlay
 * and hint. setEditMode rebinds all rows so the text and the button both follow the flag.
 */
package com.torvavio.lib_middle.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.cosutils.picture.listener.OnItemCallListener;
import com.torletor.lib_http.bean.VideoChatListBean.ChatInfoBean;
import com.torvavio.lib_middle.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ClickGuard;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.jvm.functions.Function1;

public final class RtcCallAdapter extends BaseQuickAdapter<ChatInfoBean, BaseViewHolder> {

    /**
     * One pass scales from 0.92 to 1.12 in 420 ms. With REVERSE repeat, a full grow-and-shrink
     * cycle takes 840 ms and repeats indefinitely.
     */
    public static final long ANIMATION_DURATION = 420L;
    public static final float SCALE_FROM = 0.92f;
    public static final float SCALE_TO = 1.12f;

    public static final Companion companion = new Companion(null);
    /**
     * This matches a string ending in yyyy-MM-dd, whitespace, then HH:mm:ss. Group 1 is a lazy
     * prefix, group 2 the date and group 3 HH:mm, so the seconds are dropped, e.g. "…14:07:33"
     * yields time "14:07".
     */
    public static final Regex DATE_TIME_REGEX = new Regex("^(.*?)(\\d{4}-\\d{2}-\\d{2})\\s+(\\d{2}:\\d{2}):\\d{2}$");
    /**
     * This removes 在线 only at the very start or end, together with adjacent whitespace, ·, |, ｜, 、
     * or - separators. For example, "在线 · 刚刚" becomes "刚刚", while an 在线 in the middle is kept.
     */
    public static final Regex ONLINE_TEXT_REGEX = new Regex("(?:^在线[\\s·|｜、-]*|[\\s·|｜、-]*在线$)");

    /**
     * This flag is shared by all rows. Change it through setEditMode, because writing the field
     * directly leaves already bound rows showing the old state.
     */
    public boolean editMode;
    public Function1<? super ChatInfoBean, Unit> itemClickListener;
    public OnItemCallListener callListener;

    public RtcCallAdapter(List<ChatInfoBean> data) {
        super(ResourceIds.MiddleResLayouts.item_rtc_call, data);
    }

    /**
     * The handler reads the listener at click time. ClickGuard's fast-click check runs first, so
     * rapid repeats are dropped.
     */
    public static void handleItemClick(RtcCallAdapter adapter, ChatInfoBean item, View view) {
        if (ClickGuard.isFastClick()) return;
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.invoke(item);
        }
    }

    public static void handleCallClick(RtcCallAdapter adapter, ChatInfoBean item, View view) {
        if (ClickGuard.isFastClick()) return;
        if (adapter.callListener != null) {
            adapter.callListener.onCall(item);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ChatInfoBean item) {
        // 头像
        ImageView img = holder.getView(ResourceIds.Id.iv_avatar);
        GlideHelper.load(getContext(), item.getAvatar(), ResourceIds.ResourceGroupOne.ic_default_avatar, img);
        // 头像点击事件
        if (itemClickListener != null) {
            img.setOnClickListener(v -> handleItemClick(this, item, v));
        } else {
            img.setClickable(false);
        }

        // 标题
        String notes = TextUtils.isEmpty(item.getNotes()) ? item.getUserName() : item.getNotes();
        holder.setText(ResourceIds.Id.tv_name, notes);
        // 在线状态
        holder.setVisible(ResourceIds.Id.iv_online, item.getOnline() == 1);
        TextView indicators = holder.getView(ResourceIds.Id.tv_age);
        if (item.getAge() > 0) {
            indicators.setVisibility(View.VISIBLE);
            indicators.setText(item.getAge() + "岁");
            indicators.setBackgroundResource(ResourceIds.Drawable3.bg_age_tag);
            indicators.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            indicators.setTextColor(Color.parseColor("#4E5969"));
        } else {
            indicators.setVisibility(View.GONE);
        }
        // 消息
        holder.setText(ResourceIds.Id.tv_status_text, formatTimeText(item.getText()));
        // The call button state and its click wiring are redone on every bind, since editMode may
        // have changed since the row was last bound.
        updateActionViews(holder, item);
    }

    /**
     * In edit mode only the trimmed text is returned. Otherwise the 在线 marker is stripped, the
     * text is trimmed again and tested against DATE_TIME_REGEX. Without a match, runs of two or
     * more whitespace characters collapse to one space. With a match the result is the prefix plus
     * a label: "今天 HH:mm" for today, "昨天 HH:mm" for yesterday, "MM-dd HH:mm" within the current
     * year, and the full date otherwise.
     */
    public final String formatTimeText(String text) {
        String trimmed = StringsKt.trim((CharSequence) text).toString();
        if (editMode) return trimmed;
        // Empty text after trimming returns immediately without running any regex.
        if (trimmed.length() == 0) return trimmed;
        String cleaned = ONLINE_TEXT_REGEX.replace(trimmed, "");
        cleaned = StringsKt.trim((CharSequence) cleaned).toString();
        // matchEntire needs the whole cleaned string to match, so a date-time followed by more
        // text is left unlabeled.
        MatchResult match = DATE_TIME_REGEX.matchEntire(cleaned);
        if (match == null) {
            return new Regex("\\s{2,}").replace(cleaned, " ");
        }
        String prefix = (String) match.getGroupValues().get(1);
        String datePart = (String) match.getGroupValues().get(2);
        String timePart = (String) match.getGroupValues().get(3);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = sdf.parse(datePart);
            // This fallback and the catch branch both keep the prefix and rebuild the text as date
            // plus space plus HH:mm, without the seconds.
            if (date == null) return prefix + datePart + " " + timePart;
            Calendar target = Calendar.getInstance();
            target.setTime(date);
            Calendar today = Calendar.getInstance();
            Calendar yesterday = Calendar.getInstance();
            // Calendar.add carries across year boundaries, so on a year's first day "yesterday"
            // lands on the last day of the previous year.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            String label;
            if (isSameDay(target, today)) {
                label = "今天 " + timePart;
            } else if (isSameDay(target, yesterday)) {
                label = "昨天 " + timePart;
            } else if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                // substring(5) drops the leading "yyyy-", leaving "MM-dd".
                label = datePart.substring(5) + " " + timePart;
            } else {
                label = datePart + " " + timePart;
            }
            return prefix + label;
        } catch (Exception e) {
            return prefix + datePart + " " + timePart;
        }
    }

    /**
     * This compares only year and day of year, ignoring time of day. Both calendars come from
     * getInstance and so use the default time zone.
     */
    public final boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinding every row reruns formatTimeText and updateActionViews with the new flag.
        notifyDataSetChanged();
    }

    public final void setItemClickListener(Function1<? super ChatInfoBean, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final void setCallListener(OnItemCallListener listener) {
        this.callListener = listener;
    }

    /**
     * In edit mode the overlay and hint are shown and the overlay pulses. Otherwise both go GONE
     * and the overlay's animation is cleared.
     */
    public final void updateActionViews(BaseViewHolder holder, ChatInfoBean item) {
        ImageView actionBtn = holder.getView(ResourceIds.Id.iv_call);
        TextView pulseLayer = holder.getView(ResourceIds.Id.tv_call_pulse);
        TextView pulseHint = holder.getView(ResourceIds.Id.tv_call_hint);
        if (editMode) {
            actionBtn.setBackgroundResource(ResourceIds.Drawable3.bg_call_active);
            pulseLayer.setVisibility(View.VISIBLE);
            pulseHint.setVisibility(View.VISIBLE);
            startPulseAnimation(pulseLayer);
        } else {
            actionBtn.setBackgroundResource(ResourceIds.ResourceGroupOne.ic_call_normal);
            pulseLayer.setVisibility(View.GONE);
            pulseHint.setVisibility(View.GONE);
            stopPulseAnimation(pulseLayer);
        }
        // One listener serves both the button and the overlay, so tapping either one starts a call
        // for this row's item.
        View.OnClickListener clickListener = v -> handleCallClick(this, item, v);
        actionBtn.setOnClickListener(clickListener);
        pulseLayer.setOnClickListener(clickListener);
    }

    /**
     * This returns early if the view already holds an animation, so rebinding a row during edit
     * mode does not restart its pulse. The scale properties are reset to 1 so the animation's
     * range is the only scaling applied.
     */
    public final void startPulseAnimation(TextView view) {
        Animation existing = view.getAnimation();
        if (existing != null) return;
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        // The pivot is the view's center (0.5 of its own size), so the overlay grows and shrinks
        // in place.
        ScaleAnimation animation = new ScaleAnimation(
                SCALE_FROM, SCALE_TO,
                SCALE_FROM, SCALE_TO,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(ANIMATION_DURATION);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(animation);
    }

    public final void stopPulseAnimation(TextView view) {
        // clearAnimation also drops the view's animation reference, so a later startPulseAnimation
        // on this view starts a fresh pulse.
        view.clearAnimation();
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
