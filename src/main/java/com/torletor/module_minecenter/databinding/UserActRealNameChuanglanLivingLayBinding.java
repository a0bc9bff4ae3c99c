/*
 * Exposes the WebView of the living-check layout and offers static factories to inflate that
 * layout or bind an existing view. Every path resolves through ViewDataBinding with the same
 * layout id, which builds the concrete binding and returns it as this type. Overloads without a
 * component pass DataBindingUtil's default.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_real_name_chuanglan_living_lay: the views its screen uses.
 */
public abstract class UserActRealNameChuanglanLivingLayBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The subclass passes in the located WebView; the final field is set once here.
   */
  protected UserActRealNameChuanglanLivingLayBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static UserActRealNameChuanglanLivingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRealNameChuanglanLivingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<UserActRealNameChuanglanLivingLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_living_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActRealNameChuanglanLivingLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRealNameChuanglanLivingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned root has no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<UserActRealNameChuanglanLivingLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_living_lay, null, false, component);
  }

  public static UserActRealNameChuanglanLivingLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActRealNameChuanglanLivingLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout, since its layout id selects the binding
    // type the library creates.
    return (UserActRealNameChuanglanLivingLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_real_name_chuanglan_living_lay);
  }
}
