/*
 * Holds the seven views of the real-auth result layout as public final fields, and offers static
 * factories that either inflate that layout or bind a view already inflated from it. Every factory
 * ends in a ViewDataBinding call keyed by the same layout id, which builds the concrete binding
 * and returns it as this type. The shorter overloads only supply DataBindingUtil's default
 * component.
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
 * Binding for layout user_act_real_auth_result_lay: the views its screen uses.
 */
public abstract class UserActRealAuthResultLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultMessage;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView idCardText;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView supportText;

  /**
   * A subclass calls this once it has located the views; the final fields are set here once and
   * cannot be reassigned.
   */
  protected UserActRealAuthResultLayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView resultIcon, TextView resultTitle, TextView resultMessage, TextView realNameText, TextView idCardText, TextView actionButton, TextView supportText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultIcon = resultIcon;
    this.resultTitle = resultTitle;
    this.resultMessage = resultMessage;
    this.realNameText = realNameText;
    this.idCardText = idCardText;
    this.actionButton = actionButton;
    this.supportText = supportText;
  }

  @NonNull
  public static UserActRealAuthResultLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, adding DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRealAuthResultLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters for the returned root view.
    return ViewDataBinding.<UserActRealAuthResultLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_result_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActRealAuthResultLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRealAuthResultLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root's layout attributes are not turned into layout
    // parameters until the caller adds the view to a parent.
    return ViewDataBinding.<UserActRealAuthResultLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_result_lay, null, false, component);
  }

  public static UserActRealAuthResultLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActRealAuthResultLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since the layout id decides which
    // binding the library builds.
    return (UserActRealAuthResultLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_real_auth_result_lay);
  }
}
