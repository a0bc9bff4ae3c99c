/*
 * Holds typed, non-null references to the views of the main_act_rtc_evaluate_lay layout, and
 * offers the same inflate and bind factories as the other binding in this package. Those factories
 * reach ViewDataBinding with R.layout.main_act_rtc_evaluate_lay, either with DataBindingUtil's
 * default component or with one passed to the deprecated overloads. The fields are final and are
 * filled once by the constructor, which takes the views in field declaration order. Nothing in the
 * class links one view to another: related views are independent fields, so callers keep any state
 * that ties them together.
 */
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
  public final LinearLayout btnChat;

  @NonNull
  public final TextView tvSecondary;

  /**
   * ivAvatar uses CircleImageView from lib_common rather than a framework ImageView. Code that
   * loads images into it depends on that widget's API.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView ctaIcon;

  @NonNull
  public final LinearLayout continueTipLayout;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout evalLayout;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final LinearLayout llHeroCard;

  @NonNull
  public final LinearLayout llInfoDurationItem;

  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final LinearLayout llMetricsStrip;

  @NonNull
  public final LinearLayout endDetailLayout;

  /**
   * aliPayOption and wxPayOption are separate rows, each with its own check and name TextView
   * further down. Which one is selected lives only in whatever the caller writes into those views.
   */
  @NonNull
  public final LinearLayout aliPayOption;

  @NonNull
  public final LinearLayout llPayMethodRow;

  @NonNull
  public final LinearLayout wxPayOption;

  @NonNull
  public final LinearLayout ctaButton;

  @NonNull
  public final LinearLayout rechargeLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * tierContainer and tierLoading are separate views. Showing one and hiding the other is up to
   * the caller, since this class sets no visibility.
   */
  @NonNull
  public final LinearLayout tierContainer;

  @NonNull
  public final ProgressBar tierLoading;

  /**
   * rvEval is a bare RecyclerView, so a caller must attach a layout manager and an adapter before
   * it shows any items.
   */
  @NonNull
  public final RecyclerView rvEval;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvPeerName;

  /**
   * btnBack is typed as TextView, not ImageView or Button, so code that sets a drawable or casts
   * it must treat it as a TextView.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvEndReason;

  @NonNull
  public final TextView tvEndReasonDesc;

  @NonNull
  public final TextView tvEvalCoin;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeLabel;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvMoreRecharge;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAliPayCheck;

  @NonNull
  public final TextView tvAliPayName;

  @NonNull
  public final TextView tvWxPayCheck;

  @NonNull
  public final TextView tvWxPayName;

  @NonNull
  public final TextView tvPeerCode;

  @NonNull
  public final TextView tvRechargeTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvHintDesc;

  @NonNull
  public final TextView tvCta;

  /**
   * The divider fields and avatarOnlineDot are plain Views, so only generic View calls such as
   * visibility or background can be made on them through this binding.
   */
  @NonNull
  public final View continueTipDivider;

  @NonNull
  public final View incomeDivider;

  @NonNull
  public final View avatarOnlineDot;

  @NonNull
  public final View payOptionDivider;

  @NonNull
  public final View bottomActionDivider;

  /**
   * The long positional parameter list must match the field order exactly. Many neighbouring
   * parameters share a type, such as LinearLayout or TextView. For example, passing tvAliPayName
   * where tvWxPayName belongs would compile and run but label the wrong payment row. The first
   * three arguments go to ViewDataBinding before any field is assigned.
   */
  public MainActRtcEvaluateLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnChat,
      TextView tvSecondary,
      CircleImageView ivAvatar,
      FrameLayout avatarLayout,
      ImageView ctaIcon,
      LinearLayout continueTipLayout,
      LinearLayout bottomPanel,
      LinearLayout evalLayout,
      LinearLayout hintLayout,
      LinearLayout llHeroCard,
      LinearLayout llInfoDurationItem,
      LinearLayout incomeLayout,
      LinearLayout llMetricsStrip,
      LinearLayout endDetailLayout,
      LinearLayout aliPayOption,
      LinearLayout llPayMethodRow,
      LinearLayout wxPayOption,
      LinearLayout ctaButton,
      LinearLayout rechargeLayout,
      LinearLayout rootLayout,
      LinearLayout bottomActionLayout,
      LinearLayout timeLayout,
      LinearLayout tierContainer,
      ProgressBar tierLoading,
      RecyclerView rvEval,
      RelativeLayout topBar,
      NestedScrollView scrollContent,
      TextView tvPeerName,
      TextView btnBack,
      TextView tvDurationLabel,
      TextView tvEndReason,
      TextView tvEndReasonDesc,
      TextView tvEvalCoin,
      TextView tvDuration,
      TextView tvIncome,
      TextView tvIncomeLabel,
      TextView tvHintTitle,
      TextView tvMoreRecharge,
      TextView tvOnlineStatus,
      TextView tvTitle,
      TextView tvAliPayCheck,
      TextView tvAliPayName,
      TextView tvWxPayCheck,
      TextView tvWxPayName,
      TextView tvPeerCode,
      TextView tvRechargeTitle,
      TextView tvTime,
      TextView tvBanner,
      TextView tvHintDesc,
      TextView tvCta,
      View continueTipDivider,
      View incomeDivider,
      View avatarOnlineDot,
      View payOptionDivider,
      View bottomActionDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChat = btnChat;
    this.tvSecondary = tvSecondary;
    this.ivAvatar = ivAvatar;
    this.avatarLayout = avatarLayout;
    this.ctaIcon = ctaIcon;
    this.continueTipLayout = continueTipLayout;
    this.bottomPanel = bottomPanel;
    this.evalLayout = evalLayout;
    this.hintLayout = hintLayout;
    this.llHeroCard = llHeroCard;
    this.llInfoDurationItem = llInfoDurationItem;
    this.incomeLayout = incomeLayout;
    this.llMetricsStrip = llMetricsStrip;
    this.endDetailLayout = endDetailLayout;
    this.aliPayOption = aliPayOption;
    this.llPayMethodRow = llPayMethodRow;
    this.wxPayOption = wxPayOption;
    this.ctaButton = ctaButton;
    this.rechargeLayout = rechargeLayout;
    this.rootLayout = rootLayout;
    this.bottomActionLayout = bottomActionLayout;
    this.timeLayout = timeLayout;
    this.tierContainer = tierContainer;
    this.tierLoading = tierLoading;
    this.rvEval = rvEval;
    this.topBar = topBar;
    this.scrollContent = scrollContent;
    this.tvPeerName = tvPeerName;
    this.btnBack = btnBack;
    this.tvDurationLabel = tvDurationLabel;
    this.tvEndReason = tvEndReason;
    this.tvEndReasonDesc = tvEndReasonDesc;
    this.tvEvalCoin = tvEvalCoin;
    this.tvDuration = tvDuration;
    this.tvIncome = tvIncome;
    this.tvIncomeLabel = tvIncomeLabel;
    this.tvHintTitle = tvHintTitle;
    this.tvMoreRecharge = tvMoreRecharge;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvTitle = tvTitle;
    this.tvAliPayCheck = tvAliPayCheck;
    this.tvAliPayName = tvAliPayName;
    this.tvWxPayCheck = tvWxPayCheck;
    this.tvWxPayName = tvWxPayName;
    this.tvPeerCode = tvPeerCode;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvTime = tvTime;
    this.tvBanner = tvBanner;
    this.tvHintDesc = tvHintDesc;
    this.tvCta = tvCta;
    this.continueTipDivider = continueTipDivider;
    this.incomeDivider = incomeDivider;
    this.avatarOnlineDot = avatarOnlineDot;
    this.payOptionDivider = payOptionDivider;
    this.bottomActionDivider = bottomActionDivider;
  }

  @NonNull
  public static MainActRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fetches the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent, and forwards it to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater. With root non-null and attachToRoot
    // false, the inflated view gets root-based layout params but stays detached. With attachToRoot
    // true, it is also added to root.
    return ViewDataBinding.<MainActRtcEvaluateLayBinding>inflateInternal(inflater, R.layout.main_act_rtc_evaluate_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MainActRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the top element's layout_ attributes are not
    // applied. A caller that adds the returned root view to a container must give it layout
    // params.
    return ViewDataBinding.<MainActRtcEvaluateLayBinding>inflateInternal(inflater, R.layout.main_act_rtc_evaluate_lay, null, false, component);
  }

  public static MainActRtcEvaluateLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActRtcEvaluateLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already holding this layout rather than inflating again. The
    // cast narrows ViewDataBinding's result to this class.
    return (MainActRtcEvaluateLayBinding)bind(component, view, R.layout.main_act_rtc_evaluate_lay);
  }
}
