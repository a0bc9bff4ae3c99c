/*
 * Exposes eight views of one layout as public final fields and provides the factories that create
 * or attach a binding for that layout. Every inflate and bind overload ends in a ViewDataBinding
 * helper that is given this layout's resource id. The object those helpers return is a concrete
 * subclass that fills the fields through the protected constructor. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so the deprecated forms are
 * needed only to supply a component explicitly.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_account_security_lay: the views its screen uses.
 */
public abstract class UserActAccountSecurityLayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout phoneBox;

  @NonNull
  public final TextView accountValueView;

  @NonNull
  public final ImageView phoneArrowView;

  @NonNull
  public final LinearLayout wxBox;

  @NonNull
  public final TextView wxValueView;

  @NonNull
  public final ImageView wxArrowView;

  @NonNull
  public final LinearLayout cancelAccountBox;

  @NonNull
  public final ImageView cancelAccountArrowView;

  /**
   * Only a subclass calls this constructor, and it must pass views whose classes match the
   * parameter types. _localFieldCount is the number of observable fields the subclass watches;
   * UserActAccountSecurityLayBindingImpl passes 0.
   */
  protected UserActAccountSecurityLayBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout phoneBox, TextView accountValueView, ImageView phoneArrowView, LinearLayout wxBox, TextView wxValueView, ImageView wxArrowView, LinearLayout cancelAccountBox, ImageView cancelAccountArrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneBox = phoneBox;
    this.accountValueView = accountValueView;
    this.phoneArrowView = phoneArrowView;
    this.wxBox = wxBox;
    this.wxValueView = wxValueView;
    this.wxArrowView = wxArrowView;
    this.cancelAccountBox = cancelAccountBox;
    this.cancelAccountArrowView = cancelAccountArrowView;
  }

  @NonNull
  public static UserActAccountSecurityLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActAccountSecurityLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<UserActAccountSecurityLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_account_security_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActAccountSecurityLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActAccountSecurityLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false. The inflated view gets no parent layout params
    // and stays detached, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<UserActAccountSecurityLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_account_security_lay, null, false, component);
  }

  public static UserActAccountSecurityLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActAccountSecurityLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds or finds the binding for a view already inflated from this layout. The
    // cast relies on the layout id given here matching that view's layout.
    return (UserActAccountSecurityLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_account_security_lay);
  }
}
