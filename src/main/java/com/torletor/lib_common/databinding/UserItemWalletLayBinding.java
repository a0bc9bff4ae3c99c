/*
 * Gives typed, final handles to the six views of the user_item_wallet_lay layout: one
 * ConstraintLayout, two ImageViews and three TextViews. The static inflate and bind methods pass
 * the layout id to ViewDataBinding, and the mapper's concrete subclass locates the views and
 * supplies them to the constructor. Overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated Object-typed ones.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class UserItemWalletLayBinding extends ViewDataBinding {

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinNumText;

  @NonNull
  public final ImageView rechargeImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout walletItemLayout;

  @NonNull
  public final TextView vipContextText;

  /**
   * The order is walletItemLayout, coinIcon, rechargeImage, then coinNumText, priceText and
   * vipContextText. The two ImageViews and three TextViews share types, so a subclass must keep
   * this order exactly.
   */
  public UserItemWalletLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout walletItemLayout, ImageView coinIcon, ImageView rechargeImage,
      TextView coinNumText, TextView priceText, TextView vipContextText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinIcon = coinIcon;
    this.coinNumText = coinNumText;
    this.rechargeImage = rechargeImage;
    this.priceText = priceText;
    this.walletItemLayout = walletItemLayout;
    this.vipContextText = vipContextText;
  }

  @NonNull
  public static UserItemWalletLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserItemWalletLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // A null parent with no attach means the root's layout_ attributes go unused and the caller
    // must add the view.
    return inflateInternal(inflater, R.layout.user_item_wallet_lay, null, false, bindingComponent);
  }

  @NonNull
  public static UserItemWalletLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserItemWalletLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // With a non-null root and attachToRoot false, root supplies layout parameters only.
    return inflateInternal(inflater, R.layout.user_item_wallet_lay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserItemWalletLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserItemWalletLayBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // Casts whatever binding the mapper builds for this layout id from the view.
    return (UserItemWalletLayBinding)bind(bindingComponent, view, R.layout.user_item_wallet_lay);
  }
}
