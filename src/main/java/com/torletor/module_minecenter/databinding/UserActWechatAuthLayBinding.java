/*
 * Exposes the ten views of the account verification form as final fields. These include the status
 * and reason views, the wechatNoInput field, the account and verify texts with their copy views,
 * the guide entry and the submit button. Static factories inflate the layout or bind an existing
 * view through ViewDataBinding with the same layout id, and return the built binding as this type.
 * Overloads without a component use DataBindingUtil's default.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_wechat_auth_lay: the views its screen uses.
 */
public abstract class UserActWechatAuthLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final EditText wechatNoInput;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView copyAccountName;

  @NonNull
  public final TextView verifyContentText;

  @NonNull
  public final TextView copyVerifyText;

  @NonNull
  public final TextView guideEntry;

  @NonNull
  public final TextView submitButton;

  /**
   * A subclass passes the ten located views in exactly this order, with reasonLayout a
   * LinearLayout and wechatNoInput an EditText. The final fields are set once here.
   */
  protected UserActWechatAuthLayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusText, LinearLayout reasonLayout, TextView reasonText, EditText wechatNoInput, TextView accountNameText, TextView copyAccountName, TextView verifyContentText, TextView copyVerifyText, TextView guideEntry, TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.reasonLayout = reasonLayout;
    this.reasonText = reasonText;
    this.wechatNoInput = wechatNoInput;
    this.accountNameText = accountNameText;
    this.copyAccountName = copyAccountName;
    this.verifyContentText = verifyContentText;
    this.copyVerifyText = copyVerifyText;
    this.guideEntry = guideEntry;
    this.submitButton = submitButton;
  }

  @NonNull
  public static UserActWechatAuthLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActWechatAuthLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root itself.
    return ViewDataBinding.<UserActWechatAuthLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActWechatAuthLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActWechatAuthLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root's layout attributes stay unapplied until the view is added to one.
    return ViewDataBinding.<UserActWechatAuthLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_lay, null, false, component);
  }

  public static UserActWechatAuthLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActWechatAuthLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from this layout, since the cast trusts the layout id to pick
    // this binding type.
    return (UserActWechatAuthLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_lay);
  }
}
