/*
 * Declares the account-binding screen's views as final fields and the ways to obtain the binding:
 * inflating its layout, with or without a parent, or binding a view already inflated from it. Each
 * public overload without a component passes DataBindingUtil's default component to its deprecated
 * counterpart, which does the work.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_account_binding_lay: the views its screen uses.
 */
public abstract class UserActAccountBindingLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final RelativeLayout wechatBindRl;

  @NonNull
  public final TextView wechatBindTv;

  @NonNull
  public final TextView wechatStatusTv;

  /**
   * Called by the concrete binding with the views it found by id, in this parameter order;
   * _localFieldCount is the number of observables the subclass tracks.
   */
  protected UserActAccountBindingLayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backTv, TextView phoneNumTv, RelativeLayout wechatBindRl, TextView wechatBindTv, TextView wechatStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.phoneNumTv = phoneNumTv;
    this.wechatBindRl = wechatBindRl;
    this.wechatBindTv = wechatBindTv;
    this.wechatStatusTv = wechatStatusTv;
  }

  @NonNull
  public static UserActAccountBindingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null, and when
    // given it also supplies the inflated view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActAccountBindingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserActAccountBindingLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_account_binding_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActAccountBindingLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActAccountBindingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<UserActAccountBindingLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_account_binding_lay, null, false, component);
  }

  public static UserActAccountBindingLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActAccountBindingLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is created for this layout's id, so the result is this layout's concrete binding
    // and the cast holds.
    return (UserActAccountBindingLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_account_binding_lay);
  }
}
