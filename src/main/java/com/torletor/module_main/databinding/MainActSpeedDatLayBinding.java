package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torvavio.lib_middle.widge.RadarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActSpeedDatLayBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civHead1;

  @NonNull
  public final CircleImageView civHead2;

  @NonNull
  public final CircleImageView civHead3;

  @NonNull
  public final CircleImageView civHead4;

  @NonNull
  public final CircleImageView civHead5;

  @NonNull
  public final CircleImageView civHead6;

  @NonNull
  public final CircleImageView civHead7;

  @NonNull
  public final CircleImageView civSpeedHead;

  @NonNull
  public final ConstraintLayout conHeadLay;

  @NonNull
  public final FrameLayout flFreeTrial;

  @NonNull
  public final FrameLayout flTimerRow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCallLogo;

  @NonNull
  public final ImageView ivFreeTrialBg;

  @NonNull
  public final ImageView ivMusicSwitch;

  @NonNull
  public final LinearLayout llBottomInfo;

  @NonNull
  public final LinearLayout llMatchRule;

  @NonNull
  public final LinearLayout llMatchStatus;

  @NonNull
  public final LinearLayout llMatchTip;

  @NonNull
  public final LinearLayout llTopBack;

  @NonNull
  public final LinearLayout llTopRight;

  @NonNull
  public final LinearLayout llVideoChatPrice;

  @NonNull
  public final RadarView radarView;

  @NonNull
  public final RelativeLayout rlSpeedLay;

  @NonNull
  public final SVGAImageView svgaMatchAnimation;

  @NonNull
  public final TextView tvChatPrice;

  @NonNull
  public final TextView tvEncounterStats;

  @NonNull
  public final TextView tvEncounterSuccess;

  @NonNull
  public final TextView tvEncounterTitle;

  @NonNull
  public final TextView tvExitMatch;

  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvMatchSubtitle;

  @NonNull
  public final TextView tvMatchTipLine1;

  @NonNull
  public final TextView tvMatchTipLine2;

  @NonNull
  public final TextView tvMatchTipTitle;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvMatchingStatus;

  @NonNull
  public final TextView tvRuleIcon;

  @NonNull
  public final TextView tvStartMatch;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvWhoNumber;

  public MainActSpeedDatLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civHead1,
      CircleImageView civHead2,
      CircleImageView civHead3,
      CircleImageView civHead4,
      CircleImageView civHead5,
      CircleImageView civHead6,
      CircleImageView civHead7,
      CircleImageView civSpeedHead,
      ConstraintLayout conHeadLay,
      FrameLayout flFreeTrial,
      FrameLayout flTimerRow,
      ImageView ivBack,
      ImageView ivCallLogo,
      ImageView ivFreeTrialBg,
      ImageView ivMusicSwitch,
      LinearLayout llBottomInfo,
      LinearLayout llMatchRule,
      LinearLayout llMatchStatus,
      LinearLayout llMatchTip,
      LinearLayout llTopBack,
      LinearLayout llTopRight,
      LinearLayout llVideoChatPrice,
      RadarView radarView,
      RelativeLayout rlSpeedLay,
      SVGAImageView svgaMatchAnimation,
      TextView tvChatPrice,
      TextView tvEncounterStats,
      TextView tvEncounterSuccess,
      TextView tvEncounterTitle,
      TextView tvExitMatch,
      TextView tvFreeTrial,
      TextView tvMatchSubtitle,
      TextView tvMatchTipLine1,
      TextView tvMatchTipLine2,
      TextView tvMatchTipTitle,
      TextView tvMatchTitle,
      TextView tvMatchingStatus,
      TextView tvRuleIcon,
      TextView tvStartMatch,
      TextView tvTimer,
      TextView tvWhoNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civHead1 = civHead1;
    this.civHead2 = civHead2;
    this.civHead3 = civHead3;
    this.civHead4 = civHead4;
    this.civHead5 = civHead5;
    this.civHead6 = civHead6;
    this.civHead7 = civHead7;
    this.civSpeedHead = civSpeedHead;
    this.conHeadLay = conHeadLay;
    this.flFreeTrial = flFreeTrial;
    this.flTimerRow = flTimerRow;
    this.ivBack = ivBack;
    this.ivCallLogo = ivCallLogo;
    this.ivFreeTrialBg = ivFreeTrialBg;
    this.ivMusicSwitch = ivMusicSwitch;
    this.llBottomInfo = llBottomInfo;
    this.llMatchRule = llMatchRule;
    this.llMatchStatus = llMatchStatus;
    this.llMatchTip = llMatchTip;
    this.llTopBack = llTopBack;
    this.llTopRight = llTopRight;
    this.llVideoChatPrice = llVideoChatPrice;
    this.radarView = radarView;
    this.rlSpeedLay = rlSpeedLay;
    this.svgaMatchAnimation = svgaMatchAnimation;
    this.tvChatPrice = tvChatPrice;
    this.tvEncounterStats = tvEncounterStats;
    this.tvEncounterSuccess = tvEncounterSuccess;
    this.tvEncounterTitle = tvEncounterTitle;
    this.tvExitMatch = tvExitMatch;
    this.tvFreeTrial = tvFreeTrial;
    this.tvMatchSubtitle = tvMatchSubtitle;
    this.tvMatchTipLine1 = tvMatchTipLine1;
    this.tvMatchTipLine2 = tvMatchTipLine2;
    this.tvMatchTipTitle = tvMatchTipTitle;
    this.tvMatchTitle = tvMatchTitle;
    this.tvMatchingStatus = tvMatchingStatus;
    this.tvRuleIcon = tvRuleIcon;
    this.tvStartMatch = tvStartMatch;
    this.tvTimer = tvTimer;
    this.tvWhoNumber = tvWhoNumber;
  }

  @NonNull
  public static MainActSpeedDatLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActSpeedDatLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActSpeedDatLayBinding>inflateInternal(inflater, R.layout.main_act_speed_dat_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MainActSpeedDatLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActSpeedDatLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainActSpeedDatLayBinding>inflateInternal(inflater, R.layout.main_act_speed_dat_lay, null, false, component);
  }

  public static MainActSpeedDatLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActSpeedDatLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActSpeedDatLayBinding)bind(component, view, R.layout.main_act_speed_dat_lay);
  }
}
