/*
 * Shows a centered popup after a purchase, styled by one of four SuccessType values fixed at
 * construction. onCreate sets the layout, fills it in renderContent and then sizes the window in
 * setupWindow. Clicks on the close icon and on the action button both reach onClick. For coin
 * purchases, lottery eligibility read from UserSession changes the text and what the button does.
 * Week card and special pack texts come from UserSession, with fallbacks when they are empty.
 * Every click dismisses the dialog, and some clicks also navigate through Navigator.
 */
package com.torletor.lib_common.commonui.panel.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torletor.lib_common.R;

import unnamed.UserSession;
import unnamed.Navigator;
import kotlin.jvm.internal.Intrinsics;

public final class RechargeSuccessDialog extends Dialog implements View.OnClickListener {

    /**
     * Selects the card style, texts and action behavior; WEEK_CARD and SPECIAL_PACK reuse the coin
     * drawables and title color.
     */
    public enum SuccessType { COIN, VIP, WEEK_CARD, SPECIAL_PACK }

    public final SuccessType successType;

    public RechargeSuccessDialog(@NonNull Activity context, @NonNull SuccessType type) {
        // Takes an Activity as context and applies the library's AlertDialog style.
        super(context, R.style.AlertDialog);
        successType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_recharge_success);
        setCanceledOnTouchOutside(true);
        // renderContent looks views up by id, so it must run after setContentView.
        renderContent();
        setupWindow();
    }

    public final void renderContent() {
        ImageView ivClose     = findViewById(R.id.ivSuccessClose);
        View llCard           = findViewById(R.id.llSuccessCard);
        View vIconBg          = findViewById(R.id.vIconBg);
        ImageView ivIcon      = findViewById(R.id.ivSuccessIcon);
        TextView tvTitle      = findViewById(R.id.tvSuccessTitle);
        TextView tvDesc       = findViewById(R.id.tvSuccessDesc);
        TextView tvAction     = findViewById(R.id.tvSuccessAction);

        // Every lookup is null-checked, so a layout that lacks a view skips that step instead of
        // throwing.
        if (ivClose != null) {
            ivClose.setOnClickListener(this);
        }
        if (tvAction != null) {
            tvAction.setOnClickListener(this);
        }

        switch (successType) {
            case COIN: {
                if (llCard != null) {
                    llCard.setBackgroundResource(R.drawable.common_bg_recharge_success_card_coin);
                }
                if (vIconBg != null) {
                    vIconBg.setBackgroundResource(R.drawable.common_bg_recharge_success_icon_coin);
                }
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.common_coin_icon);
                }
                // Read once so that the description and the button label agree; onClick checks
                // eligibility again when the button is clicked.
                boolean eligible = isLotteryEligible();
                if (tvTitle != null) {
                    tvTitle.setText("恭喜充值成功，金币已到账！");
                }
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor("#FD9900"));
                }
                if (tvDesc != null) {
                    tvDesc.setText(eligible
                            ? "累计充值满门槛即送抽奖机会，100%必中视频通话卡或大额金币~"
                            : "快去聊天、送礼，体验更多心动互动~");
                }
                if (tvAction != null) {
                    tvAction.setBackgroundResource(R.drawable.common_bg_recharge_success_btn_coin);
                }
                if (tvAction != null) {
                    tvAction.setText(eligible ? "去看看抽奖" : "立即使用");
                }
                break;
            }
            case VIP: {
                if (llCard != null) {
                    llCard.setBackgroundResource(R.drawable.common_bg_recharge_success_card_vip);
                }
                if (vIconBg != null) {
                    vIconBg.setBackgroundResource(R.drawable.common_bg_recharge_success_icon_vip);
                }
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.res_icon_crown_img);
                }
                if (tvTitle != null) {
                    tvTitle.setText("恭喜您，VIP充值成功！");
                }
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor("#2A7DFF"));
                }
                if (tvDesc != null) {
                    tvDesc.setText("会员权益已生效，专属标识与特权即刻开启。");
                }
                if (tvAction != null) {
                    tvAction.setBackgroundResource(R.drawable.common_bg_recharge_success_btn_vip);
                }
                if (tvAction != null) {
                    tvAction.setText("查看权益");
                }
                break;
            }
            case WEEK_CARD: {
                if (llCard != null) {
                    llCard.setBackgroundResource(R.drawable.common_bg_recharge_success_card_coin);
                }
                if (vIconBg != null) {
                    vIconBg.setBackgroundResource(R.drawable.common_bg_recharge_success_icon_coin);
                }
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.common_coin_icon);
                }
                if (tvTitle != null) {
                    tvTitle.setText("周卡购买成功");
                }
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor("#FD9900"));
                }
                if (tvDesc != null) {
                    // An empty week card description from UserSession is replaced by a fixed text;
                    // the value must be non-null, because length() is called on it.
                    CharSequence desc = UserSession.INSTANCE.getWeekCardDesc();
                    if (desc.length() == 0) {
                        desc = "第1天奖励已发放，剩余奖励请每天进入周卡页签到领取。";
                    }
                    tvDesc.setText(desc);
                }
                if (tvAction != null) {
                    tvAction.setBackgroundResource(R.drawable.common_bg_recharge_success_btn_coin);
                }
                if (tvAction != null) {
                    tvAction.setText("去查看周卡");
                }
                break;
            }
            case SPECIAL_PACK: {
                if (llCard != null) {
                    llCard.setBackgroundResource(R.drawable.common_bg_recharge_success_card_coin);
                }
                if (vIconBg != null) {
                    vIconBg.setBackgroundResource(R.drawable.common_bg_recharge_success_icon_coin);
                }
                if (ivIcon != null) {
                    ivIcon.setImageResource(R.mipmap.common_coin_icon);
                }
                if (tvTitle != null) {
                    tvTitle.setText(UserSession.getSpecialPackTitle(null, null, null, 7, null));
                }
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor("#FD9900"));
                }
                if (tvDesc != null) {
                    // Same pattern as the week card: an empty tip falls back to the special pack
                    // description from UserSession.
                    CharSequence tip = UserSession.INSTANCE.getSpecialPackTip();
                    if (tip.length() == 0) {
                        tip = UserSession.getSpecialPackDesc(null, null, null, null, 15, null);
                    }
                    tvDesc.setText(tip);
                }
                if (tvAction != null) {
                    tvAction.setBackgroundResource(R.drawable.common_bg_recharge_success_btn_coin);
                }
                if (tvAction != null) {
                    tvAction.setText("去查看");
                }
                break;
            }
        }
    }

    public final boolean isLotteryEligible() {
        UserSession appConfig = UserSession.INSTANCE;
        // Eligible only when the VIP type is 1, the VIP has not expired and real-name verification
        // is done; if any one fails, the coin dialog shows the plain text.
        return appConfig.getVipType() == 1
                && !appConfig.isVipExpired()
                && appConfig.isRealNameVerified();
    }

    public final void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own card drawables form the visible
        // shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Full width and wrapped height, centered; onCreate calls this only after the content is
        // set.
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The coin action opens recharge only if the user is still eligible at click time;
        // otherwise the click falls through to a plain dismiss.
        if (successType == SuccessType.COIN && v != null && v.getId() == R.id.tvSuccessAction && isLotteryEligible()) {
            dismiss();
            Navigator.INSTANCE.openRecharge();
            return;
        }
        if (successType == SuccessType.WEEK_CARD && v != null && v.getId() == R.id.tvSuccessAction) {
            dismiss();
            // Skips navigation when the host's simple class name is WeekCardActivity; the check
            // compares names only, so renaming that class breaks the match.
            if (!Intrinsics.areEqual(getContext().getClass().getSimpleName(), "WeekCardActivity")) {
                Navigator.INSTANCE.openWeekCard(UserSession.INSTANCE.getWeekCardUrl());
            }
            return;
        }
        if (successType == SuccessType.SPECIAL_PACK && v != null && v.getId() == R.id.tvSuccessAction) {
            dismiss();
            if (!Intrinsics.areEqual(getContext().getClass().getSimpleName(), "WeekCardActivity")) {
                // Uses the special pack URL but the same openWeekCard route and the same host-name
                // check as the week card branch.
                Navigator.INSTANCE.openWeekCard(UserSession.INSTANCE.getSpecialPackUrl());
            }
            return;
        }
        // Clicks on the close icon, and action clicks not handled above, only dismiss the dialog.
        dismiss();
    }
}
