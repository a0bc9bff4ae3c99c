/*
 * Gives typed access to the four views of the deposit item layout, user_item_deposit_lay. The
 * inflate overloads create the tree and bind wraps an existing one; all of them defer to
 * ViewDataBinding with this layout's id. The concrete subclass finds the views and passes them to
 * the constructor, which assigns each final field exactly once.
 */
package com.torletor.module_minecenter.databinding;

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

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemDepositLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * UserItemDepositLayBindingImpl fills this with slot 0, the layout's own root. So this field and
   * getRoot refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * _localFieldCount sizes the observable-field tracking in ViewDataBinding; the subclass passes 0
   * because nothing is observed.
   */
  public UserItemDepositLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static UserItemDepositLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemDepositLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the returned root is detached and its layout_ attributes are not
    // applied yet.
    return ViewDataBinding.<UserItemDepositLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_deposit_lay, null, false, bindingComponent);
  }

  @NonNull
  public static UserItemDepositLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, pass the container as root with attachToRoot false. The parent's params are
    // then used without adding the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemDepositLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UserItemDepositLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_deposit_lay, root, attachToRoot, bindingComponent);
  }

  public static UserItemDepositLayBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from user_item_deposit_lay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UserItemDepositLayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for this layout id in the library and casts it to this type.
    return (UserItemDepositLayBinding)bind(bindingComponent, view, MineCenterResources.MinecenterResourceIdsMain.user_item_deposit_lay);
  }
}
