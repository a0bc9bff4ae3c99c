/*
 * Gives typed access to the three text views of the exchange item layout, user_item_exchange_lay.
 * New trees come from the inflate overloads and existing ones from bind; all of them pass this
 * layout's id to ViewDataBinding. The returned subclass finds the views and passes them to the
 * constructor, which sets each final field once.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemExchangeLayBinding extends ViewDataBinding {
  /**
   * UserItemExchangeLayBindingImpl fills this from the shared title_text id.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * UserItemExchangeLayBindingImpl fills this from the exchange_third_text id, which takes slot 1
   * because it is listed first.
   */
  @NonNull
  public final TextView thirdText;

  /**
   * The subclass passes 0 for _localFieldCount, so nothing is observed for this layout.
   */
  public UserItemExchangeLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static UserItemExchangeLayBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemExchangeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the root is detached and its layout_ attributes wait until it
    // is added.
    return ViewDataBinding.<UserItemExchangeLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_exchange_lay, null, false, bindingComponent);
  }

  @NonNull
  public static UserItemExchangeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For adapter rows, give the container as root and pass false, so the parent supplies layout
    // params without adding the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemExchangeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UserItemExchangeLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_exchange_lay, root, attachToRoot, bindingComponent);
  }

  public static UserItemExchangeLayBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from user_item_exchange_lay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UserItemExchangeLayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the binding the library produces for this layout id.
    return (UserItemExchangeLayBinding)bind(bindingComponent, view, MineCenterResources.MinecenterResourceIdsMain.user_item_exchange_lay);
  }
}
