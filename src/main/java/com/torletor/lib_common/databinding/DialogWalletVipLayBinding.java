/*
 * Exposes the seven views of dialog_wallet_vip_lay that DialogWalletVipLayBindingImpl resolves,
 * including a Banner with its CircleIndicator and a RecyclerView, plus static inflate and bind
 * entry points. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to deprecated twins, which call inflateInternal or bind
 * with R.layout.dialog_wallet_vip_lay.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public abstract class DialogWalletVipLayBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator bannerIndicator;

  /**
   * A LinearLayout here, while DialogWalletRechargeLayBinding types its llWxPay as
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final LinearLayout llZfbPay;

  @NonNull
  public final TextView tvGiveCoin;

  @NonNull
  public final TextView tvVipAuth;

  @NonNull
  public final Banner vipBanner;

  @NonNull
  public final RecyclerView vipRecycler;

  /**
   * The Impl passes slots 3, 6, 7, 5, 2, 1 and 4 in this parameter order, so reordering the
   * parameters without updating it binds the wrong views. llWxPay and llZfbPay share a type, as do
   * tvGiveCoin and tvVipAuth, so a swap within either pair would not fail a cast.
   */
  public DialogWalletVipLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator bannerIndicator, LinearLayout llWxPay, LinearLayout llZfbPay,
      TextView tvGiveCoin, TextView tvVipAuth, Banner vipBanner, RecyclerView vipRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIndicator = bannerIndicator;
    this.llWxPay = llWxPay;
    this.llZfbPay = llZfbPay;
    this.tvGiveCoin = tvGiveCoin;
    this.tvVipAuth = tvVipAuth;
    this.vipBanner = vipBanner;
    this.vipRecycler = vipRecycler;
  }

  @NonNull
  public static DialogWalletVipLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletVipLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root.
    return ViewDataBinding.<DialogWalletVipLayBinding>inflateInternal(inflater, R.layout.dialog_wallet_vip_lay, null, false, component);
  }

  @NonNull
  public static DialogWalletVipLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletVipLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWalletVipLayBinding>inflateInternal(inflater, R.layout.dialog_wallet_vip_lay, root, attachToRoot, component);
  }

  public static DialogWalletVipLayBinding bind(@NonNull View view) {
    // The view must be a root inflated from dialog_wallet_vip_lay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWalletVipLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWalletVipLayBinding)bind(component, view, R.layout.dialog_wallet_vip_lay);
  }
}
