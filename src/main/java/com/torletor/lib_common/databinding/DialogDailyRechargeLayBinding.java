/*
 * Typed access to the views of the dialog_daily_recharge_lay layout that the code uses, with the static helpers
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
 * Holds fifteen views of dialog_daily_recharge_lay as final fields, each assigned once by the
 * constructor. The Impl subclass finds the views by id and passes them in.
 */
public abstract class DialogDailyRechargeLayBinding extends ViewDataBinding {
  /**
   * clPayWx and clPayZfb are typed as ConstraintLayout, so callers can set listeners on them or
   * change their children without a cast.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPayWx;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPayZfb;
  /**
   * ivClose and ivRewardIcon are ImageViews, so image setters are available on them directly.
   */
  @NonNull
  public final android.widget.ImageView ivClose;
  @NonNull
  public final android.widget.ImageView ivRewardIcon;
  /**
   * layoutChatCard, layoutMatchCoupon and layoutReward are plain Views, so reaching anything more
   * specific than View needs a cast.
   */
  @NonNull
  public final android.view.View layoutChatCard;
  @NonNull
  public final android.view.View layoutMatchCoupon;
  @NonNull
  public final android.view.View layoutReward;
  /**
   * The eight TextView fields from tvChatCard to tvRewardTag can have their text set straight from
   * the binding.
   */
  @NonNull
  public final android.widget.TextView tvChatCard;
  @NonNull
  public final android.widget.TextView tvCoinAmount;
  @NonNull
  public final android.widget.TextView tvMatchCoupon;
  @NonNull
  public final android.widget.TextView tvOption19;
  @NonNull
  public final android.widget.TextView tvOption39;
  @NonNull
  public final android.widget.TextView tvOption99;
  @NonNull
  public final android.widget.TextView tvProtocolTips;
  @NonNull
  public final android.widget.TextView tvRewardTag;

  /**
   * The parameter order must match the Impl's casts of bindings[1] through bindings[15]. Swapping
   * two parameters of the same type, such as two TextViews, would still compile but would put the
   * wrong view in a field.
   */
  protected DialogDailyRechargeLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clPayWx,
      androidx.constraintlayout.widget.ConstraintLayout clPayZfb,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivRewardIcon,
      android.view.View layoutChatCard,
      android.view.View layoutMatchCoupon,
      android.view.View layoutReward,
      android.widget.TextView tvChatCard,
      android.widget.TextView tvCoinAmount,
      android.widget.TextView tvMatchCoupon,
      android.widget.TextView tvOption19,
      android.widget.TextView tvOption39,
      android.widget.TextView tvOption99,
      android.widget.TextView tvProtocolTips,
      android.widget.TextView tvRewardTag) {
    // super runs first, so every view field is still unset while the ViewDataBinding constructor
    // executes.
    super(_bindingComponent, _root, _localFieldCount);
    // @NonNull is only an annotation; these assignments store whatever the Impl passes and do not
    // check for null.
    this.clPayWx = clPayWx;
    this.clPayZfb = clPayZfb;
    this.ivClose = ivClose;
    this.ivRewardIcon = ivRewardIcon;
    this.layoutChatCard = layoutChatCard;
    this.layoutMatchCoupon = layoutMatchCoupon;
    this.layoutReward = layoutReward;
    this.tvChatCard = tvChatCard;
    this.tvCoinAmount = tvCoinAmount;
    this.tvMatchCoupon = tvMatchCoupon;
    this.tvOption19 = tvOption19;
    this.tvOption39 = tvOption39;
    this.tvOption99 = tvOption99;
    this.tvProtocolTips = tvProtocolTips;
    this.tvRewardTag = tvRewardTag;
  }

  @NonNull
  public static DialogDailyRechargeLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component from DataBindingUtil and lets the deprecated overload do the
    // inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDailyRechargeLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the dialog's root is returned on its own with no parent layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_daily_recharge_lay, null, false, component);
  }

  @NonNull
  public static DialogDailyRechargeLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent's layout params are applied when root is given; the inflated view is added to
    // root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDailyRechargeLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_daily_recharge_lay through DataBindingUtil and
    // returns the binding typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_daily_recharge_lay, root, attachToRoot, component);
  }

  public static DialogDailyRechargeLayBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDailyRechargeLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of a dialog_daily_recharge_lay layout.
    return (DialogDailyRechargeLayBinding) bind(component, view, R.layout.dialog_daily_recharge_lay);
  }
}
