/*
 * Gives typed, final handles to the twelve views of the user_item_wallet_grid_lay layout: a
 * ConstraintLayout, a LinearLayout, five ImageViews, four TextViews and one plain View. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, which asks the mapper for the
 * concrete subclass. That subclass resolves the views and hands them to the constructor. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * Object-typed versions.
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

public abstract class UserItemWalletGridLayBinding extends ViewDataBinding {

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final LinearLayout coinRowLayout;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final TextView coinNumText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView rechargeTagCoinIcon;

  @NonNull
  public final ImageView rechargeTagLuxuryIcon;

  @NonNull
  public final ImageView rechargeTagNewIcon;

  @NonNull
  public final ImageView rechargeTagSpecialIcon;

  @NonNull
  public final TextView rechargeTagText;

  @NonNull
  public final ConstraintLayout walletItemLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tagSpacerView;

  /**
   * Parameter order differs from field order. walletItemLayout comes first, then coinIcon, then
   * the four tag icons (Coin, Luxury, New, Special), then the LinearLayout, then the four
   * TextViews, and last the spacer. Five ImageViews and four TextViews share types, so a swapped
   * argument compiles and binds the wrong view.
   */
  public UserItemWalletGridLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout walletItemLayout, ImageView coinIcon,
      ImageView rechargeTagCoinIcon, ImageView rechargeTagLuxuryIcon, ImageView rechargeTagNewIcon,
      ImageView rechargeTagSpecialIcon, LinearLayout coinRowLayout, TextView bonusText,
      TextView coinNumText, TextView priceText, TextView rechargeTagText, View tagSpacerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinIcon = coinIcon;
    this.coinRowLayout = coinRowLayout;
    this.bonusText = bonusText;
    this.coinNumText = coinNumText;
    this.priceText = priceText;
    this.rechargeTagCoinIcon = rechargeTagCoinIcon;
    this.rechargeTagLuxuryIcon = rechargeTagLuxuryIcon;
    this.rechargeTagNewIcon = rechargeTagNewIcon;
    this.rechargeTagSpecialIcon = rechargeTagSpecialIcon;
    this.rechargeTagText = rechargeTagText;
    this.walletItemLayout = walletItemLayout;
    this.tagSpacerView = tagSpacerView;
  }

  @NonNull
  public static UserItemWalletGridLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserItemWalletGridLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // No parent means the root's layout_ attributes are ignored; use the overload taking a parent
    // when those matter, such as for list items.
    return inflateInternal(inflater, R.layout.user_item_wallet_grid_lay, null, false, bindingComponent);
  }

  @NonNull
  public static UserItemWalletGridLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserItemWalletGridLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // attachToRoot true adds the tree to root at once; a RecyclerView adapter passes false and
    // lets the RecyclerView attach the view.
    return inflateInternal(inflater, R.layout.user_item_wallet_grid_lay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserItemWalletGridLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UserItemWalletGridLayBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The mapper builds the binding for the given layout id from the view; the cast fails if that
    // result is not a subclass of this type.
    return (UserItemWalletGridLayBinding)bind(bindingComponent, view, R.layout.user_item_wallet_grid_lay);
  }
}
