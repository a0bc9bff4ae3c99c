/*
 * Gives typed, final handles to the seven views of the user_item_wallet_middle_age_lay layout: a
 * ConstraintLayout, an ImageView, a LinearLayout and four TextViews. The static inflate and bind
 * methods pass that layout id to ViewDataBinding, and the concrete binding the mapper builds
 * locates the views and passes them to the constructor. Overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated Object-typed ones.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class UserItemWalletMiddleAgeLayBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout coinRowLayout;

  @NonNull
  public final TextView coinNumText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout walletItemLayout;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final TextView tagText;

  /**
   * A subclass must pass coinNumText, priceText, bonusText and tagText in this order; all four are
   * TextViews, so a swap still compiles and binds the wrong view.
   */
  public UserItemWalletMiddleAgeLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout walletItemLayout, ImageView iconImage,
      LinearLayout coinRowLayout, TextView coinNumText, TextView priceText, TextView bonusText,
      TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.coinRowLayout = coinRowLayout;
    this.coinNumText = coinNumText;
    this.priceText = priceText;
    this.walletItemLayout = walletItemLayout;
    this.bonusText = bonusText;
    this.tagText = tagText;
  }

  @NonNull
  public static UserItemWalletMiddleAgeLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserItemWalletMiddleAgeLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // With no parent, the root's layout_ attributes are dropped and the caller must attach the
    // view.
    return inflateInternal(inflater, R.layout.user_item_wallet_middle_age_lay, null, false, bindingComponent);
  }

  @NonNull
  public static UserItemWalletMiddleAgeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserItemWalletMiddleAgeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // attachToRoot true adds the tree to root; otherwise root only lends its layout parameters.
    return inflateInternal(inflater, R.layout.user_item_wallet_middle_age_lay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserItemWalletMiddleAgeLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserItemWalletMiddleAgeLayBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The result is cast to this type, so the mapper must map this layout id to a subclass of it.
    return (UserItemWalletMiddleAgeLayBinding)bind(bindingComponent, view, R.layout.user_item_wallet_middle_age_lay);
  }
}
