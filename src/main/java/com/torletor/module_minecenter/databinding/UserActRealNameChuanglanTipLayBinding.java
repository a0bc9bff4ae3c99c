/*
 * Exposes the tip layout's TextView b, ImageView icon and plain View line as final fields, and
 * offers static factories to inflate that layout or bind an existing view. Each factory ends in
 * ViewDataBinding with the same layout id, which builds the concrete binding and returns it as
 * this type. Overloads without a component fill in DataBindingUtil's default.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_real_name_chuanglan_tip_lay: the views its screen uses.
 */
public abstract class UserActRealNameChuanglanTipLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  /**
   * A subclass supplies the three located views in this order; the final fields are fixed here.
   */
  protected UserActRealNameChuanglanTipLayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView b, ImageView icon, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.icon = icon;
    this.line = line;
  }

  @NonNull
  public static UserActRealNameChuanglanTipLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRealNameChuanglanTipLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only supplies layout parameters
    // for the returned root view.
    return ViewDataBinding.<UserActRealNameChuanglanTipLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_tip_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActRealNameChuanglanTipLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRealNameChuanglanTipLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false: the root gets no layout parameters until the caller attaches it.
    return ViewDataBinding.<UserActRealNameChuanglanTipLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_tip_lay, null, false, component);
  }

  public static UserActRealNameChuanglanTipLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActRealNameChuanglanTipLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout, whose id picks the binding
    // class.
    return (UserActRealNameChuanglanTipLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_tip_lay);
  }
}
