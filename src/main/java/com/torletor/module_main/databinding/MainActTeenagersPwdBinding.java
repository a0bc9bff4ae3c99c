/*
 * Exposes the views of layout main_act_teenagers_pwd as final fields on an abstract
 * ViewDataBinding. The fields are an eye ImageView, two MsgCodeLineView inputs, the confirm
 * LinearLayout, the root LinearLayout and three TextViews. Callers get an instance through the
 * static inflate or bind methods. Each of these passes R.layout.main_act_teenagers_pwd and a
 * component (the default one unless given) into ViewDataBinding. The subclass finds the views in
 * the inflated tree and passes them to the constructor.
 */
package com.torletor.module_main.databinding;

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

import com.torletor.module_main.R;
import com.torvavio.lib_middle.widge.MsgCodeLineView;

public abstract class MainActTeenagersPwdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView showPwdEye;

  @NonNull
  public final LinearLayout confirmPwdLayout;

  @NonNull
  public final MsgCodeLineView confirmPasswordView;

  @NonNull
  public final MsgCodeLineView setPasswordView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView forgotPwdText;

  @NonNull
  public final TextView pwdDescText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores each view once in a final field, so a view reference never changes for the life of the
   * binding. _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
   * fields.
   */
  public MainActTeenagersPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView showPwdEye, LinearLayout confirmPwdLayout, MsgCodeLineView confirmPasswordView,
      MsgCodeLineView setPasswordView, LinearLayout rootLayout, TextView forgotPwdText,
      TextView pwdDescText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showPwdEye = showPwdEye;
    this.confirmPwdLayout = confirmPwdLayout;
    this.confirmPasswordView = confirmPasswordView;
    this.setPasswordView = setPasswordView;
    this.rootLayout = rootLayout;
    this.forgotPwdText = forgotPwdText;
    this.pwdDescText = pwdDescText;
    this.titleText = titleText;
  }

  @NonNull
  public static MainActTeenagersPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, so there is no parent view and the default
    // DataBindingUtil component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActTeenagersPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActTeenagersPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for this layout id.
    return ViewDataBinding.<MainActTeenagersPwdBinding>inflateInternal(inflater, R.layout.main_act_teenagers_pwd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActTeenagersPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the root element's layout_ params, so the caller
    // must attach the view and give it params.
    return ViewDataBinding.<MainActTeenagersPwdBinding>inflateInternal(inflater, R.layout.main_act_teenagers_pwd, null, false, component);
  }

  public static MainActTeenagersPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActTeenagersPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // For a tree that is already inflated; the cast holds only if view came from
    // R.layout.main_act_teenagers_pwd.
    return (MainActTeenagersPwdBinding)bind(component, view, R.layout.main_act_teenagers_pwd);
  }
}
