/*
 * Exposes five views of the real auth layout as public final fields: a tab bar LinearLayout, two
 * tab TextViews, a tip TextView and a FrameLayout content container. It also offers inflate and
 * bind factories keyed on the layout's resource id. Each factory returns a concrete subclass that
 * hands the views to the protected constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_real_auth_main_lay: the views its screen uses.
 */
public abstract class UserActRealAuthMainLayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TextView quickTab;

  /**
   * Shares its type with quickTab and quickTip, so only position in the constructor call tells
   * these fields apart.
   */
  @NonNull
  public final TextView manualTab;

  @NonNull
  public final TextView quickTip;

  /**
   * Typed as FrameLayout, so callers can add or replace child views in it without a cast.
   */
  @NonNull
  public final FrameLayout contentContainer;

  /**
   * A subclass must pass the views in parameter order. The three TextView arguments are
   * interchangeable to the compiler, so an order mistake binds the wrong fields without any error.
   */
  protected UserActRealAuthMainLayBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout tabBar, TextView quickTab, TextView manualTab, TextView quickTip, FrameLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBar = tabBar;
    this.quickTab = quickTab;
    this.manualTab = manualTab;
    this.quickTip = quickTip;
    this.contentContainer = contentContainer;
  }

  @NonNull
  public static UserActRealAuthMainLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRealAuthMainLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true.
    return ViewDataBinding.<UserActRealAuthMainLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_main_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActRealAuthMainLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRealAuthMainLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the root gets no parent layout params and stays
    // detached.
    return ViewDataBinding.<UserActRealAuthMainLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_main_lay, null, false, component);
  }

  public static UserActRealAuthMainLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActRealAuthMainLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from the layout whose id is given here.
    return (UserActRealAuthMainLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_main_lay);
  }
}
