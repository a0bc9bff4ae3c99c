/*
 * Shows guard relations as a mixed list of section headers and guard cards, with each display item
 * choosing one by its type. A card fills in the avatar, name and number, a guard summary from
 * getGuardText, an active or expired status, and the latest coin amount via formatAmount. It also
 * sets two buttons whose wording and enabled state depend on the tab type and the relation's
 * invite flags. Taps are not handled here. They are forwarded to three optional callbacks that the
 * host sets: profile for the card, invite for the invite button and action for the main button.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.LoveGuardRelationBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.LoveGuardDisplayItem;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * 我的守护列表 Adapter。
 */
public final class MyLoveGuardAdapter
        extends BaseQuickAdapter<LoveGuardDisplayItem, BaseViewHolder> {

    /**
     * Each click handler reads these listeners at tap time, so a listener set or replaced after
     * rows are bound still takes effect without rebinding.
     */
    @Nullable
    public Function1<? super LoveGuardRelationBean, Unit> profileClickListener;
    @Nullable
    public Function1<? super LoveGuardRelationBean, Unit> inviteClickListener;
    @Nullable
    public Function2<? super LoveGuardRelationBean, ? super Integer, Unit> actionListener;

    public MyLoveGuardAdapter(@NonNull List<LoveGuardDisplayItem> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.loveGuardItemLayout, data);
    }

    @Nullable
    public final Function1<LoveGuardRelationBean, Unit> getProfileClickListener() {
        return (Function1<LoveGuardRelationBean, Unit>) profileClickListener;
    }

    public final void setProfileClickListener(@Nullable Function1<? super LoveGuardRelationBean, Unit> profileClickListener) {
        this.profileClickListener = profileClickListener;
    }

    @Nullable
    public final Function1<LoveGuardRelationBean, Unit> getInviteClickListener() {
        return (Function1<LoveGuardRelationBean, Unit>) inviteClickListener;
    }

    public final void setInviteClickListener(@Nullable Function1<? super LoveGuardRelationBean, Unit> inviteClickListener) {
        this.inviteClickListener = inviteClickListener;
    }

    @Nullable
    public final Function2<LoveGuardRelationBean, Integer, Unit> getActionListener() {
        return (Function2<LoveGuardRelationBean, Integer, Unit>) actionListener;
    }

    public final void setActionListener(@Nullable Function2<? super LoveGuardRelationBean, ? super Integer, Unit> actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull LoveGuardDisplayItem item) {
        // 类型 0 为分组标题
        boolean isSeparator = item.getType() == 0;
        TextView separatorView = holder.getView(MineCenterResources.Id.sectionTitle);
        ConstraintLayout rootView = holder.getView(MineCenterResources.Id.guardCard);
        // Both views live in one layout, and both visibilities are set on every bind, so a
        // recycled holder switches cleanly between header and card.
        separatorView.setVisibility(isSeparator ? View.VISIBLE : View.GONE);
        rootView.setVisibility(isSeparator ? View.GONE : View.VISIBLE);
        if (isSeparator) {
            separatorView.setText(item.getSectionTitle());
            return;
        }

        LoveGuardRelationBean relation = item.getGuard();
        if (relation == null) {
            return;
        }

        ImageView avatarView = holder.getView(MineCenterResources.Id.avatarView);

        GlideHelper.load(
                getContext(),
                relation.getAvatar(),
                MineCenterResources.Id2.avatarPlaceholder,
                avatarView
        );
        // A blank name shows "Ta". A blank number keeps the prefix, with "--" in place of the
        // number.
        holder.setText(MineCenterResources.Id.nameText,
                StringsKt.isBlank(relation.getUserName()) ? "Ta" : relation.getUserName());
        holder.setText(MineCenterResources.Id.numberText,
                StringsKt.isBlank(relation.getUserNumber())
                        ? "速欢号：--"
                        : ("速欢号：" + relation.getUserNumber()));
        holder.setText(MineCenterResources.Id.guardInfoText, getGuardText(relation, item.getTabType()));

        boolean isActive = relation.getActive();
        TextView statusTextView = holder.getView(MineCenterResources.Id.statusText);
        statusTextView.setText(isActive ? "守护中" : "已到期");
        statusTextView.setTextColor(Color.parseColor(isActive ? "#FF4A8F" : "#8C8C8C"));
        statusTextView.setBackgroundResource(isActive
                ? MineCenterResources.DrawableIds2.activeStatusBg
                : MineCenterResources.DrawableIds2.expiredStatusBg);

        TextView goldTextView = holder.getView(MineCenterResources.Id.coinText);
        // A non-positive amount hides the line with INVISIBLE rather than GONE, so the card keeps
        // its height, and the text is cleared.
        if (relation.getCoinAmount() > 0) {
            goldTextView.setVisibility(View.VISIBLE);
            goldTextView.setText("最近守护 " + formatAmount(relation.getCoinAmount()) + " 金币");
        } else {
            goldTextView.setVisibility(View.INVISIBLE);
            goldTextView.setText("");
        }

        // Tab type 1 is treated as the detail tab. The invite button always shows there, and on
        // other tabs only when the relation allows inviting to continue.
        boolean isDetailTab = item.getTabType() == 1;
        TextView inviteButton = holder.getView(MineCenterResources.Id.inviteButton);
        TextView actionButton = holder.getView(MineCenterResources.Id.actionButton);
        inviteButton.setVisibility((isDetailTab || relation.getCanInviteContinue()) ? View.VISIBLE : View.GONE);
        inviteButton.setOnClickListener(v -> {
            Function1<? super LoveGuardRelationBean, Unit> listener = inviteClickListener;
            if (listener != null) {
                listener.invoke(relation);
            }
        });

        // The title is chosen in this order: active on the detail tab, then expired on the detail
        // tab, then invite allowed on other tabs (split by whether an invite was already sent
        // today), then the chat fallback for everything else.
        String buttonTitle;
        if (isDetailTab && isActive) {
            buttonTitle = "续费守护";
        } else if (isDetailTab) {
            buttonTitle = "继续守护";
        } else if (relation.getCanInviteContinue()) {
            buttonTitle = relation.getInvitedToday() ? "今日已邀请" : "邀请继续守护我";
        } else {
            buttonTitle = "去聊天";
        }

        // The button is disabled in exactly one case: an invite is allowed and was already sent
        // today, on a non-detail tab, which is the case titled "今日已邀请". The click handler checks
        // isEnabled again before it calls the listener with the relation and the tab type.
        boolean enabled = !(relation.getCanInviteContinue() && relation.getInvitedToday() && !isDetailTab);
        actionButton.setText(buttonTitle);
        actionButton.setEnabled(enabled);
        actionButton.setTextColor(Color.parseColor(enabled ? "#FFFFFF" : "#999999"));
        actionButton.setBackgroundResource(enabled
                ? MineCenterResources.DrawableIds2.enabledButtonBg
                : MineCenterResources.DrawableIds2.disabledButtonBg);
        actionButton.setOnClickListener(v -> {
            if (!actionButton.isEnabled()) {
                return;
            }
            Function2<? super LoveGuardRelationBean, ? super Integer, Unit> listener = actionListener;
            if (listener != null) {
                listener.invoke(relation, item.getTabType());
            }
        });

        rootView.setOnClickListener(v -> {
            Function1<? super LoveGuardRelationBean, Unit> listener = profileClickListener;
            if (listener != null) {
                listener.invoke(relation);
            }
        });
    }

    @NonNull
    public final String getGuardText(@NonNull LoveGuardRelationBean relation, int tabTypeValue) {
        // Negative day counts are clamped to 0. An expire time of at least 10 characters is cut to
        // its first 10, and anything shorter becomes empty.
        int guardDays = RangesKt.coerceAtLeast(relation.getGuardDays(), 0);
        String expireDateText = relation.getExpireTime();
        expireDateText = expireDateText.length() < 10 ? null : expireDateText.substring(0, 10);
        if (expireDateText == null) {
            expireDateText = "";
        }

        // For example, an active relation with -2 guard days and 5 remaining days on tab 0 reads
        // "守护我 0 天 · 剩余 5 天". An inactive one with an empty date ends in "已到期" instead of a date.
        if (relation.getActive()) {
            String title = tabTypeValue == 0 ? "守护我" : "我守护Ta";
            int remaining = RangesKt.coerceAtLeast(relation.getRemainingDays(), 0);
            return title + " " + guardDays + " 天 · 剩余 " + remaining + " 天";
        }

        String prefix = tabTypeValue == 0 ? "曾守护我" : "我曾守护Ta";
        if (StringsKt.isBlank(expireDateText)) {
            return prefix + " " + guardDays + " 天 · 已到期";
        }
        return prefix + " " + guardDays + " 天 · 到期 " + expireDateText;
    }

    @NonNull
    public final String formatAmount(double amount) {
        // Non-positive amounts print "0". Otherwise the value is truncated, not rounded, to two
        // decimals, and trailing zeros are dropped: 12.349 gives "12.34", 12.50 gives "12.5" and
        // 100.0 gives "100".
        if (amount <= 0) {
            return "0";
        }
        BigDecimal value = BigDecimal.valueOf(amount)
                .setScale(2, RoundingMode.DOWN)
                .stripTrailingZeros();
        return value.toPlainString();
    }
}
