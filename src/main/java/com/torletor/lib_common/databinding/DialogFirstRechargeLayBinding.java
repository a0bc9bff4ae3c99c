/*
 * Typed access to the views of the dialog_first_recharge_lay layout that the code uses, with the static helpers
 * that inflate or bind it.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

/**
 * Holds forty-four views of dialog_first_recharge_lay as final fields, each assigned once by the
 * constructor from the views a subclass supplies. There are no binding variables, so views are
 * changed only through these fields.
 */
public abstract class DialogFirstRechargeLayBinding extends ViewDataBinding {
  /**
   * Six fields are typed as ConstraintLayout, so their children and constraints can be reached
   * without a cast.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clFreeReward;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clGiveCoin;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPayWx;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPayZfb;
  /**
   * clRoot and clSoftRoot are separate ConstraintLayout references, each with its own constructor
   * parameter.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSoftRoot;
  /**
   * clGift and clSubGift are typed as LinearLayout, so LinearLayout methods apply to them
   * directly.
   */
  @NonNull
  public final android.widget.LinearLayout clGift;
  @NonNull
  public final android.widget.LinearLayout clSubGift;
  /**
   * flBuy, flSoftBuy, flSoftPayWx and flSoftPayZfb are FrameLayouts.
   */
  @NonNull
  public final android.widget.FrameLayout flBuy;
  @NonNull
  public final android.widget.FrameLayout flSoftBuy;
  @NonNull
  public final android.widget.FrameLayout flSoftPayWx;
  @NonNull
  public final android.widget.FrameLayout flSoftPayZfb;
  /**
   * Ten ImageView fields run from ivBonusIcon to ivZfbRadio, so image setters need no cast.
   */
  @NonNull
  public final android.widget.ImageView ivBonusIcon;
  @NonNull
  public final android.widget.ImageView ivBonusLine;
  @NonNull
  public final android.widget.ImageView ivClose;
  @NonNull
  public final android.widget.ImageView ivFreeRewardIcon;
  @NonNull
  public final android.widget.ImageView ivGiveCoinIcon;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.ImageView ivSoftClose;
  @NonNull
  public final android.widget.ImageView ivSubIcon;
  /**
   * ivWxRadio and ivZfbRadio are ImageViews like the other icons, not RadioButtons, so any checked
   * state has to be shown through the image.
   */
  @NonNull
  public final android.widget.ImageView ivWxRadio;
  @NonNull
  public final android.widget.ImageView ivZfbRadio;
  /**
   * softContainer is a plain View, so anything more specific needs a cast.
   */
  @NonNull
  public final android.view.View softContainer;
  /**
   * The twenty-one TextView fields from tvBonusCoinTitle to tvTitle can have their text set
   * straight from the binding.
   */
  @NonNull
  public final android.widget.TextView tvBonusCoinTitle;
  @NonNull
  public final android.widget.TextView tvBonusIconContent;
  @NonNull
  public final android.widget.TextView tvBonusIconTitle;
  @NonNull
  public final android.widget.TextView tvBonusItemTitle;
  @NonNull
  public final android.widget.TextView tvBonusRewardTitle;
  @NonNull
  public final android.widget.TextView tvBonusTitle;
  @NonNull
  public final android.widget.TextView tvBuy;
  @NonNull
  public final android.widget.TextView tvCoinCount;
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.TextView tvFreeRewardValue;
  @NonNull
  public final android.widget.TextView tvGiveCoinValue;
  @NonNull
  public final android.widget.TextView tvMoreRecharge;
  @NonNull
  public final android.widget.TextView tvOriPriceValue;
  @NonNull
  public final android.widget.TextView tvProtocolTips;
  /**
   * tvSoftCountdown is a TextView, so any countdown it shows has to be written into it as text by
   * the caller.
   */
  @NonNull
  public final android.widget.TextView tvSoftCountdown;
  @NonNull
  public final android.widget.TextView tvSoftMoreRecharge;
  @NonNull
  public final android.widget.TextView tvSoftProtocolTips;
  @NonNull
  public final android.widget.TextView tvSubContent;
  @NonNull
  public final android.widget.TextView tvSubTitle;
  @NonNull
  public final android.widget.TextView tvTime;
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Takes the field count and then forty-four views in declaration order. Many neighbouring
   * parameters share a type, such as the twenty-one TextViews, so a caller that swaps two of them
   * still compiles but gets mismatched fields.
   */
  protected DialogFirstRechargeLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clFreeReward,
      androidx.constraintlayout.widget.ConstraintLayout clGiveCoin,
      androidx.constraintlayout.widget.ConstraintLayout clPayWx,
      androidx.constraintlayout.widget.ConstraintLayout clPayZfb,
      androidx.constraintlayout.widget.ConstraintLayout clRoot,
      androidx.constraintlayout.widget.ConstraintLayout clSoftRoot,
      android.widget.LinearLayout clGift,
      android.widget.LinearLayout clSubGift,
      android.widget.FrameLayout flBuy,
      android.widget.FrameLayout flSoftBuy,
      android.widget.FrameLayout flSoftPayWx,
      android.widget.FrameLayout flSoftPayZfb,
      android.widget.ImageView ivBonusIcon,
      android.widget.ImageView ivBonusLine,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivFreeRewardIcon,
      android.widget.ImageView ivGiveCoinIcon,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivSoftClose,
      android.widget.ImageView ivSubIcon,
      android.widget.ImageView ivWxRadio,
      android.widget.ImageView ivZfbRadio,
      android.view.View softContainer,
      android.widget.TextView tvBonusCoinTitle,
      android.widget.TextView tvBonusIconContent,
      android.widget.TextView tvBonusIconTitle,
      android.widget.TextView tvBonusItemTitle,
      android.widget.TextView tvBonusRewardTitle,
      android.widget.TextView tvBonusTitle,
      android.widget.TextView tvBuy,
      android.widget.TextView tvCoinCount,
      android.widget.TextView tvContent,
      android.widget.TextView tvFreeRewardValue,
      android.widget.TextView tvGiveCoinValue,
      android.widget.TextView tvMoreRecharge,
      android.widget.TextView tvOriPriceValue,
      android.widget.TextView tvProtocolTips,
      android.widget.TextView tvSoftCountdown,
      android.widget.TextView tvSoftMoreRecharge,
      android.widget.TextView tvSoftProtocolTips,
      android.widget.TextView tvSubContent,
      android.widget.TextView tvSubTitle,
      android.widget.TextView tvTime,
      android.widget.TextView tvTitle) {
    // The superclass constructor runs before any of the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    // @NonNull is only an annotation; these assignments store whatever is passed and do not check
    // for null.
    this.clFreeReward = clFreeReward;
    this.clGiveCoin = clGiveCoin;
    this.clPayWx = clPayWx;
    this.clPayZfb = clPayZfb;
    this.clRoot = clRoot;
    this.clSoftRoot = clSoftRoot;
    this.clGift = clGift;
    this.clSubGift = clSubGift;
    this.flBuy = flBuy;
    this.flSoftBuy = flSoftBuy;
    this.flSoftPayWx = flSoftPayWx;
    this.flSoftPayZfb = flSoftPayZfb;
    this.ivBonusIcon = ivBonusIcon;
    this.ivBonusLine = ivBonusLine;
    this.ivClose = ivClose;
    this.ivFreeRewardIcon = ivFreeRewardIcon;
    this.ivGiveCoinIcon = ivGiveCoinIcon;
    this.ivIcon = ivIcon;
    this.ivSoftClose = ivSoftClose;
    this.ivSubIcon = ivSubIcon;
    this.ivWxRadio = ivWxRadio;
    this.ivZfbRadio = ivZfbRadio;
    // softContainer is stored as a View, like its parameter, with no narrower type.
    this.softContainer = softContainer;
    this.tvBonusCoinTitle = tvBonusCoinTitle;
    this.tvBonusIconContent = tvBonusIconContent;
    this.tvBonusIconTitle = tvBonusIconTitle;
    this.tvBonusItemTitle = tvBonusItemTitle;
    this.tvBonusRewardTitle = tvBonusRewardTitle;
    this.tvBonusTitle = tvBonusTitle;
    this.tvBuy = tvBuy;
    this.tvCoinCount = tvCoinCount;
    this.tvContent = tvContent;
    this.tvFreeRewardValue = tvFreeRewardValue;
    this.tvGiveCoinValue = tvGiveCoinValue;
    this.tvMoreRecharge = tvMoreRecharge;
    this.tvOriPriceValue = tvOriPriceValue;
    this.tvProtocolTips = tvProtocolTips;
    this.tvSoftCountdown = tvSoftCountdown;
    this.tvSoftMoreRecharge = tvSoftMoreRecharge;
    this.tvSoftProtocolTips = tvSoftProtocolTips;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    // tvTitle is the last of the forty-four assignments, matching the last constructor parameter.
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogFirstRechargeLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was set, and hands off to
    // the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFirstRechargeLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false returns the root detached, without
    // layout params from any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_first_recharge_lay, null, false, component);
  }

  @NonNull
  public static DialogFirstRechargeLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Given a parent, its layout params are applied; the view is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFirstRechargeLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_first_recharge_lay through DataBindingUtil, which
    // builds the concrete binding and returns it typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_first_recharge_lay, root, attachToRoot, component);
  }

  public static DialogFirstRechargeLayBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFirstRechargeLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a dialog_first_recharge_lay layout.
    return (DialogFirstRechargeLayBinding) bind(component, view, R.layout.dialog_first_recharge_lay);
  }
}
