/*
 * Declares the typed handle for one layout with six views, five TextViews and a LinearLayout, held
 * in final fields that the constructor sets once. The static factories inflate or bind that layout
 * and return the handle. The overloads without a component fetch the default one and forward to
 * the deprecated overloads that call ViewDataBinding with the layout ID.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

/**
 * Abstract; the factories return a concrete subclass for the layout ID.
 */
public abstract class UserDialogVipCouponRetainLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  /**
   * Parameters are positional, so a caller passing views by index must follow this exact order.
   */
  public UserDialogVipCouponRetainLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textFirst, TextView textSecond, LinearLayout linearContent,
      TextView textThird, TextView textFourth, TextView textFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.linearContent = linearContent;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  @NonNull
  @Deprecated
  public static UserDialogVipCouponRetainLayBinding inflateNoGroup(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root comes back unattached, its layout parameters unresolved.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserDialogVipCouponRetain, null, false, component);
  }

  @NonNull
  public static UserDialogVipCouponRetainLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null.
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDialogVipCouponRetainLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserDialogVipCouponRetain, root, attachToRoot, component);
  }

  @NonNull
  public static UserDialogVipCouponRetainLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateNoGroup with the default component.
    return inflateNoGroup(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserDialogVipCouponRetainLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDialogVipCouponRetainLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding view already holds, if any; otherwise creates one for this layout ID.
    return (UserDialogVipCouponRetainLayBinding)bind(component, view, MineCenterResources.Layout.layoutUserDialogVipCouponRetain);
  }
}
