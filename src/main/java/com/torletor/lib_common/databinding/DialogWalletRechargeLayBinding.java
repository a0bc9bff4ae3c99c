/*
 * Holds direct references to the views of dialog_wallet_recharge_lay that
 * DialogWalletRechargeLayBindingImpl resolves, and offers static entry points that inflate that
 * layout or wrap a root that is already inflated. Each inflate and bind overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated twin. Those
 * twins reach ViewDataBinding.inflateInternal or bind with R.layout.dialog_wallet_recharge_lay,
 * which yield the concrete binding. The fields are final and set once in the constructor, so the
 * set of views is fixed for the binding's lifetime.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;

public abstract class DialogWalletRechargeLayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbRechargeProtocol;

  /**
   * Filled from the view whose id is R.id.clBottomPayContainer, so this field's name will not be
   * found among the layout ids.
   */
  @NonNull
  public final LinearLayout bottomPayContainer;

  @NonNull
  public final ConstraintLayout clRechargeBalanceRow;

  @NonNull
  public final ConstraintLayout clRechargeTop;

  /**
   * The 38 and 88 groups mirror each other: each card has a container plus Title, Rule, Desc and
   * Buy text views, held in slots 24 to 28 and 29 to 33 of the Impl.
   */
  @NonNull
  public final ConstraintLayout clTongchengWeekCard38;

  @NonNull
  public final ConstraintLayout clTongchengWeekCard88;

  @NonNull
  public final CardView cvRechargeContent;

  @NonNull
  public final FrameLayout flRechargeRemindSlot;

  @NonNull
  public final FrameLayout flRechargeRoot;

  @NonNull
  public final FrameLayout flRechargeTopWrap;

  /**
   * Bound from the id gugu_recharge_recycler.
   */
  @NonNull
  public final RecyclerView guguRechargeRecycler;

  @NonNull
  public final ImageView ivRechargeNow;

  /**
   * Comes from slot 48, the highest index in the Impl's 49-slot array.
   */
  @NonNull
  public final CircleImageView ivRechargeTargetAvatar;

  @NonNull
  public final ImageView ivRechargeTypeWx;

  @NonNull
  public final ImageView ivRechargeTypeZfb;

  @NonNull
  public final ImageView ivTongchengRechargeBalanceCoin;

  @NonNull
  public final LinearLayout llPayOptions;

  @NonNull
  public final LinearLayout llPopupUrgentFoldSlot;

  @NonNull
  public final LinearLayout llPopupUrgentHeaderSlot;

  @NonNull
  public final LinearLayout llProtocol;

  /**
   * Slot 1 of the Impl, found through its binding tag rather than an id.
   */
  @NonNull
  public final LinearLayout llRechargeBodyLayout;

  /**
   * The layout's root view, taken from slot 0 of the binding array; it has no entry in the Impl's
   * id map.
   */
  @NonNull
  public final LinearLayout llRechargeRoot;

  @NonNull
  public final LinearLayout llRechargeRemindPill;

  @NonNull
  public final LinearLayout llTongchengRechargeBalance;

  @NonNull
  public final LinearLayout llTongchengWeekCardContainer;

  /**
   * Typed ConstraintLayout here, while DialogWalletVipLayBinding declares a field of the same name
   * as LinearLayout, so code shared by both dialogs must treat it as a common supertype such as
   * ViewGroup.
   */
  @NonNull
  public final ConstraintLayout llWxPay;

  @NonNull
  public final ConstraintLayout llZfbPay;

  @NonNull
  public final TextView tvProtocolTips;

  @NonNull
  public final TextView tvRechargeBalanceLabel;

  @NonNull
  public final TextView tvRechargeBalanceValue;

  @NonNull
  public final TextView tvRechargeGiftLabel;

  @NonNull
  public final TextView tvRechargeGiftValue;

  @NonNull
  public final TextView tvSpeedRechargePrice;

  @NonNull
  public final TextView tvTongchengPayTitle;

  @NonNull
  public final TextView tvTongchengRechargeBack;

  @NonNull
  public final TextView tvTongchengRechargeBalanceLabel;

  @NonNull
  public final TextView tvTongchengRechargeBalanceQuestion;

  @NonNull
  public final TextView tvTongchengRechargeBalanceValue;

  @NonNull
  public final TextView tvTongchengRechargeTitle;

  @NonNull
  public final TextView tvTongchengWeekCard38Buy;

  @NonNull
  public final TextView tvTongchengWeekCard38Desc;

  @NonNull
  public final TextView tvTongchengWeekCard38Rule;

  @NonNull
  public final TextView tvTongchengWeekCard38Title;

  @NonNull
  public final TextView tvTongchengWeekCard88Buy;

  @NonNull
  public final TextView tvTongchengWeekCard88Desc;

  @NonNull
  public final TextView tvTongchengWeekCard88Rule;

  @NonNull
  public final TextView tvTongchengWeekCard88Title;

  @NonNull
  public final TextView tvUrgentRechargeNow;

  @NonNull
  public final ViewFlipper vfRechargeRemind;

  /**
   * Parameters arrive in the same order as the field declarations, and
   * DialogWalletRechargeLayBindingImpl passes array slots by position. Many neighbours share a
   * type, for example 21 TextViews in a row, so swapping two of them still compiles but binds the
   * wrong views.
   */
  public DialogWalletRechargeLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbRechargeProtocol, LinearLayout bottomPayContainer,
      ConstraintLayout clRechargeBalanceRow, ConstraintLayout clRechargeTop,
      ConstraintLayout clTongchengWeekCard38, ConstraintLayout clTongchengWeekCard88,
      CardView cvRechargeContent, FrameLayout flRechargeRemindSlot, FrameLayout flRechargeRoot,
      FrameLayout flRechargeTopWrap, RecyclerView guguRechargeRecycler, ImageView ivRechargeNow,
      CircleImageView ivRechargeTargetAvatar, ImageView ivRechargeTypeWx,
      ImageView ivRechargeTypeZfb, ImageView ivTongchengRechargeBalanceCoin, LinearLayout llPayOptions,
      LinearLayout llPopupUrgentFoldSlot, LinearLayout llPopupUrgentHeaderSlot,
      LinearLayout llProtocol, LinearLayout llRechargeBodyLayout, LinearLayout llRechargeRoot,
      LinearLayout llRechargeRemindPill, LinearLayout llTongchengRechargeBalance,
      LinearLayout llTongchengWeekCardContainer, ConstraintLayout llWxPay,
      ConstraintLayout llZfbPay, TextView tvProtocolTips, TextView tvRechargeBalanceLabel,
      TextView tvRechargeBalanceValue, TextView tvRechargeGiftLabel, TextView tvRechargeGiftValue,
      TextView tvSpeedRechargePrice, TextView tvTongchengPayTitle, TextView tvTongchengRechargeBack,
      TextView tvTongchengRechargeBalanceLabel, TextView tvTongchengRechargeBalanceQuestion,
      TextView tvTongchengRechargeBalanceValue, TextView tvTongchengRechargeTitle,
      TextView tvTongchengWeekCard38Buy, TextView tvTongchengWeekCard38Desc,
      TextView tvTongchengWeekCard38Rule, TextView tvTongchengWeekCard38Title,
      TextView tvTongchengWeekCard88Buy, TextView tvTongchengWeekCard88Desc,
      TextView tvTongchengWeekCard88Rule, TextView tvTongchengWeekCard88Title,
      TextView tvUrgentRechargeNow, ViewFlipper vfRechargeRemind) {
    // The Impl passes 0 here, so no observable fields are tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRechargeProtocol = cbRechargeProtocol;
    this.bottomPayContainer = bottomPayContainer;
    this.clRechargeBalanceRow = clRechargeBalanceRow;
    this.clRechargeTop = clRechargeTop;
    this.clTongchengWeekCard38 = clTongchengWeekCard38;
    this.clTongchengWeekCard88 = clTongchengWeekCard88;
    this.cvRechargeContent = cvRechargeContent;
    this.flRechargeRemindSlot = flRechargeRemindSlot;
    this.flRechargeRoot = flRechargeRoot;
    this.flRechargeTopWrap = flRechargeTopWrap;
    this.guguRechargeRecycler = guguRechargeRecycler;
    this.ivRechargeNow = ivRechargeNow;
    this.ivRechargeTargetAvatar = ivRechargeTargetAvatar;
    this.ivRechargeTypeWx = ivRechargeTypeWx;
    this.ivRechargeTypeZfb = ivRechargeTypeZfb;
    this.ivTongchengRechargeBalanceCoin = ivTongchengRechargeBalanceCoin;
    this.llPayOptions = llPayOptions;
    this.llPopupUrgentFoldSlot = llPopupUrgentFoldSlot;
    this.llPopupUrgentHeaderSlot = llPopupUrgentHeaderSlot;
    this.llProtocol = llProtocol;
    this.llRechargeBodyLayout = llRechargeBodyLayout;
    this.llRechargeRoot = llRechargeRoot;
    this.llRechargeRemindPill = llRechargeRemindPill;
    this.llTongchengRechargeBalance = llTongchengRechargeBalance;
    this.llTongchengWeekCardContainer = llTongchengWeekCardContainer;
    this.llWxPay = llWxPay;
    this.llZfbPay = llZfbPay;
    this.tvProtocolTips = tvProtocolTips;
    this.tvRechargeBalanceLabel = tvRechargeBalanceLabel;
    this.tvRechargeBalanceValue = tvRechargeBalanceValue;
    this.tvRechargeGiftLabel = tvRechargeGiftLabel;
    this.tvRechargeGiftValue = tvRechargeGiftValue;
    this.tvSpeedRechargePrice = tvSpeedRechargePrice;
    this.tvTongchengPayTitle = tvTongchengPayTitle;
    this.tvTongchengRechargeBack = tvTongchengRechargeBack;
    this.tvTongchengRechargeBalanceLabel = tvTongchengRechargeBalanceLabel;
    this.tvTongchengRechargeBalanceQuestion = tvTongchengRechargeBalanceQuestion;
    this.tvTongchengRechargeBalanceValue = tvTongchengRechargeBalanceValue;
    this.tvTongchengRechargeTitle = tvTongchengRechargeTitle;
    this.tvTongchengWeekCard38Buy = tvTongchengWeekCard38Buy;
    this.tvTongchengWeekCard38Desc = tvTongchengWeekCard38Desc;
    this.tvTongchengWeekCard38Rule = tvTongchengWeekCard38Rule;
    this.tvTongchengWeekCard38Title = tvTongchengWeekCard38Title;
    this.tvTongchengWeekCard88Buy = tvTongchengWeekCard88Buy;
    this.tvTongchengWeekCard88Desc = tvTongchengWeekCard88Desc;
    this.tvTongchengWeekCard88Rule = tvTongchengWeekCard88Rule;
    this.tvTongchengWeekCard88Title = tvTongchengWeekCard88Title;
    this.tvUrgentRechargeNow = tvUrgentRechargeNow;
    this.vfRechargeRemind = vfRechargeRemind;
  }

  @NonNull
  public static DialogWalletRechargeLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the root takes no layout params from a
    // container and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletRechargeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the new root unattached, and the caller adds
    // it to a window or container itself.
    return ViewDataBinding.<DialogWalletRechargeLayBinding>inflateInternal(inflater, R.layout.dialog_wallet_recharge_lay, null, false, component);
  }

  @NonNull
  public static DialogWalletRechargeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container lets the root's layout attributes resolve against it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletRechargeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root is added to the given container before the binding is
    // returned.
    return ViewDataBinding.<DialogWalletRechargeLayBinding>inflateInternal(inflater, R.layout.dialog_wallet_recharge_lay, root, attachToRoot, component);
  }

  public static DialogWalletRechargeLayBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_wallet_recharge_lay inflation, because bind locates
    // the child views through the tags and ids that layout carries.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWalletRechargeLayBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a ViewDataBinding, narrowed here to this type, and the layout id ties the
    // lookup to this class.
    return (DialogWalletRechargeLayBinding)bind(component, view, R.layout.dialog_wallet_recharge_lay);
  }
}
