package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActRtcEvaluateLayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnChatPeer;

  @NonNull
  public final TextView btnDismissSecondary;

  @NonNull
  public final CircleImageView civCallHead;

  @NonNull
  public final FrameLayout flAvatarWrap;

  @NonNull
  public final ImageView ivPrimaryCtaIcon;

  @NonNull
  public final LinearLayout llAssureItem;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llEvaluateContentLay;

  @NonNull
  public final LinearLayout llHeadlineBlock;

  @NonNull
  public final LinearLayout llHeroCard;

  @NonNull
  public final LinearLayout llInfoDurationItem;

  @NonNull
  public final LinearLayout llInfoIncomeItem;

  @NonNull
  public final LinearLayout llMetricsStrip;

  @NonNull
  public final LinearLayout llNormalDetailBox;

  @NonNull
  public final LinearLayout llPayAli;

  @NonNull
  public final LinearLayout llPayMethodRow;

  @NonNull
  public final LinearLayout llPayWx;

  @NonNull
  public final LinearLayout llPrimaryCta;

  @NonNull
  public final LinearLayout llQuickRechargeCard;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llSecondaryActions;

  @NonNull
  public final LinearLayout llStartTimeRow;

  @NonNull
  public final LinearLayout llTiersContainer;

  @NonNull
  public final ProgressBar pbTiersLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvCallUser;

  @NonNull
  public final TextView tvCloseInfo;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvEndReason;

  @NonNull
  public final TextView tvEndReasonDesc;

  @NonNull
  public final TextView tvEvalAward;

  @NonNull
  public final TextView tvInfoDuration;

  @NonNull
  public final TextView tvInfoIncome;

  @NonNull
  public final TextView tvInfoIncomeLabel;

  @NonNull
  public final TextView tvMainHeadline;

  @NonNull
  public final TextView tvMoreTiers;

  @NonNull
  public final TextView tvOnlineWaitPill;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPayAliCheck;

  @NonNull
  public final TextView tvPayAliLabel;

  @NonNull
  public final TextView tvPayWxCheck;

  @NonNull
  public final TextView tvPayWxLabel;

  @NonNull
  public final TextView tvPeerIdChip;

  @NonNull
  public final TextView tvRechargePromoTag;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvSubHeadline;

  @NonNull
  public final TextView txToEvaluate;

  @NonNull
  public final View vAssureDivider;

  @NonNull
  public final View vIncomeDivider;

  @NonNull
  public final View vOnlineDot;

  @NonNull
  public final View vPayMethodSpacer;

  @NonNull
  public final View vSecondarySpacer;

  public MainActRtcEvaluateLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnChatPeer,
      TextView btnDismissSecondary,
      CircleImageView civCallHead,
      FrameLayout flAvatarWrap,
      ImageView ivPrimaryCtaIcon,
      LinearLayout llAssureItem,
      LinearLayout llBottomBar,
      LinearLayout llEvaluateContentLay,
      LinearLayout llHeadlineBlock,
      LinearLayout llHeroCard,
      LinearLayout llInfoDurationItem,
      LinearLayout llInfoIncomeItem,
      LinearLayout llMetricsStrip,
      LinearLayout llNormalDetailBox,
      LinearLayout llPayAli,
      LinearLayout llPayMethodRow,
      LinearLayout llPayWx,
      LinearLayout llPrimaryCta,
      LinearLayout llQuickRechargeCard,
      LinearLayout rootLayout,
      LinearLayout llSecondaryActions,
      LinearLayout llStartTimeRow,
      LinearLayout llTiersContainer,
      ProgressBar pbTiersLoading,
      RecyclerView recyclerView,
      RelativeLayout rlTopBar,
      NestedScrollView scrollContent,
      TextView tvCallUser,
      TextView tvCloseInfo,
      TextView tvDurationLabel,
      TextView tvEndReason,
      TextView tvEndReasonDesc,
      TextView tvEvalAward,
      TextView tvInfoDuration,
      TextView tvInfoIncome,
      TextView tvInfoIncomeLabel,
      TextView tvMainHeadline,
      TextView tvMoreTiers,
      TextView tvOnlineWaitPill,
      TextView tvPageTitle,
      TextView tvPayAliCheck,
      TextView tvPayAliLabel,
      TextView tvPayWxCheck,
      TextView tvPayWxLabel,
      TextView tvPeerIdChip,
      TextView tvRechargePromoTag,
      TextView tvStartTime,
      TextView tvStatusBadge,
      TextView tvSubHeadline,
      TextView txToEvaluate,
      View vAssureDivider,
      View vIncomeDivider,
      View vOnlineDot,
      View vPayMethodSpacer,
      View vSecondarySpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChatPeer = btnChatPeer;
    this.btnDismissSecondary = btnDismissSecondary;
    this.civCallHead = civCallHead;
    this.flAvatarWrap = flAvatarWrap;
    this.ivPrimaryCtaIcon = ivPrimaryCtaIcon;
    this.llAssureItem = llAssureItem;
    this.llBottomBar = llBottomBar;
    this.llEvaluateContentLay = llEvaluateContentLay;
    this.llHeadlineBlock = llHeadlineBlock;
    this.llHeroCard = llHeroCard;
    this.llInfoDurationItem = llInfoDurationItem;
    this.llInfoIncomeItem = llInfoIncomeItem;
    this.llMetricsStrip = llMetricsStrip;
    this.llNormalDetailBox = llNormalDetailBox;
    this.llPayAli = llPayAli;
    this.llPayMethodRow = llPayMethodRow;
    this.llPayWx = llPayWx;
    this.llPrimaryCta = llPrimaryCta;
    this.llQuickRechargeCard = llQuickRechargeCard;
    this.rootLayout = rootLayout;
    this.llSecondaryActions = llSecondaryActions;
    this.llStartTimeRow = llStartTimeRow;
    this.llTiersContainer = llTiersContainer;
    this.pbTiersLoading = pbTiersLoading;
    this.recyclerView = recyclerView;
    this.rlTopBar = rlTopBar;
    this.scrollContent = scrollContent;
    this.tvCallUser = tvCallUser;
    this.tvCloseInfo = tvCloseInfo;
    this.tvDurationLabel = tvDurationLabel;
    this.tvEndReason = tvEndReason;
    this.tvEndReasonDesc = tvEndReasonDesc;
    this.tvEvalAward = tvEvalAward;
    this.tvInfoDuration = tvInfoDuration;
    this.tvInfoIncome = tvInfoIncome;
    this.tvInfoIncomeLabel = tvInfoIncomeLabel;
    this.tvMainHeadline = tvMainHeadline;
    this.tvMoreTiers = tvMoreTiers;
    this.tvOnlineWaitPill = tvOnlineWaitPill;
    this.tvPageTitle = tvPageTitle;
    this.tvPayAliCheck = tvPayAliCheck;
    this.tvPayAliLabel = tvPayAliLabel;
    this.tvPayWxCheck = tvPayWxCheck;
    this.tvPayWxLabel = tvPayWxLabel;
    this.tvPeerIdChip = tvPeerIdChip;
    this.tvRechargePromoTag = tvRechargePromoTag;
    this.tvStartTime = tvStartTime;
    this.tvStatusBadge = tvStatusBadge;
    this.tvSubHeadline = tvSubHeadline;
    this.txToEvaluate = txToEvaluate;
    this.vAssureDivider = vAssureDivider;
    this.vIncomeDivider = vIncomeDivider;
    this.vOnlineDot = vOnlineDot;
    this.vPayMethodSpacer = vPayMethodSpacer;
    this.vSecondarySpacer = vSecondarySpacer;
  }

  @NonNull
  public static MainActRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActRtcEvaluateLayBinding>inflateInternal(inflater, R.layout.main_act_rtc_evaluate_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MainActRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainActRtcEvaluateLayBinding>inflateInternal(inflater, R.layout.main_act_rtc_evaluate_lay, null, false, component);
  }

  public static MainActRtcEvaluateLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActRtcEvaluateLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActRtcEvaluateLayBinding)bind(component, view, R.layout.main_act_rtc_evaluate_lay);
  }
}
