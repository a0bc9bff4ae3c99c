/*
 * Exposes three text views of the verification guide layout, verifyText, copyAccountName and
 * copyVerifyText, as final fields. It also offers static factories to inflate that layout or bind
 * an existing view. Each factory ends in a ViewDataBinding call keyed by the same layout id, which
 * builds the concrete binding and returns it as this type. The shorter overloads supply
 * DataBindingUtil's default component.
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

/**
 * Binding for layout user_act_wechat_auth_guide_lay: the views its screen uses.
 */
public abstract class UserActWechatAuthGuideLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView verifyText;

  @NonNull
  public final TextView copyAccountName;

  @NonNull
  public final TextView copyVerifyText;

  /**
   * The subclass passes the three located views in this order; the final fields are set once here.
   */
  protected UserActWechatAuthGuideLayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView verifyText, TextView copyAccountName, TextView copyVerifyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verifyText = verifyText;
    this.copyAccountName = copyAccountName;
    this.copyVerifyText = copyVerifyText;
  }

  @NonNull
  public static UserActWechatAuthGuideLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActWechatAuthGuideLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may lend only layout parameters when attachToRoot is false; when it is true, the
    // inflated tree is added to it.
    return ViewDataBinding.<UserActWechatAuthGuideLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_guide_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActWechatAuthGuideLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActWechatAuthGuideLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout attributes are not applied until the caller
    // adds it to one.
    return ViewDataBinding.<UserActWechatAuthGuideLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_guide_lay, null, false, component);
  }

  public static UserActWechatAuthGuideLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActWechatAuthGuideLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout, since the layout id
    // decides which binding is built.
    return (UserActWechatAuthGuideLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_wechat_auth_guide_lay);
  }
}
