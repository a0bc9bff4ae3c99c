/*
 * Declares the three typed views of the layout user_act_acc_cancel_lay and the static inflate and
 * bind factories for its binding. Each factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, with DataBindingUtil.getDefaultComponent as the
 * default component. The constructor only stores the views a subclass passes in.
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

public abstract class UserActAccCancelLayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cancelContainer;

  @NonNull
  public final TextView cancelConfirmButton;

  @NonNull
  public final TextView cancelTipText;

  /**
   * The order of the view parameters is the contract with the subclass; swapping the two TextView
   * arguments there would silently exchange the button and the tip fields.
   */
  public UserActAccCancelLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cancelContainer, TextView cancelConfirmButton, TextView cancelTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelContainer = cancelContainer;
    this.cancelConfirmButton = cancelConfirmButton;
    this.cancelTipText = cancelTipText;
  }

  @NonNull
  public static UserActAccCancelLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned binding's root is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserActAccCancelLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActAccCancelLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserActAccCancelLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserActAccCancelLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserActAccCancelLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_lay, null, false, component);
  }

  public static UserActAccCancelLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActAccCancelLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built; the cast holds only for a view inflated from
    // user_act_acc_cancel_lay.
    return (UserActAccCancelLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_acc_cancel_lay);
  }
}
