/*
 * Declares the binding type for the common_dialog_rtc_notface_lay layout and exposes its warning
 * title, warning content, close-call and keep-call text views as final fields. Static inflate
 * overloads build the layout and bind overloads wrap an existing view. Overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * That overload calls the shared ViewDataBinding helper with this layout's ID and casts the
 * result.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonDialogRtcNotfaceLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCloseCall;

  @NonNull
  public final TextView tvKeepCall;

  @NonNull
  public final TextView tvWarningContent;

  @NonNull
  public final TextView tvWarningTitle;

  /**
   * The subclass passes in views it has already located, and the field count goes to
   * ViewDataBinding unchanged.
   */
  public CommonDialogRtcNotfaceLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCloseCall, TextView tvKeepCall, TextView tvWarningContent,
      TextView tvWarningTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCloseCall = tvCloseCall;
    this.tvKeepCall = tvKeepCall;
    this.tvWarningContent = tvWarningContent;
    this.tvWarningTitle = tvWarningTitle;
  }

  @NonNull
  public static CommonDialogRtcNotfaceLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogRtcNotfaceLayBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attach set to false, the root gets no parent layout params and the
    // caller must add it.
    return (CommonDialogRtcNotfaceLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rtc_notface_lay, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogRtcNotfaceLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With a parent, its layout params apply, and attachToParent decides whether the root is also
    // added.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogRtcNotfaceLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (CommonDialogRtcNotfaceLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rtc_notface_lay, parent, attachToParent, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static CommonDialogRtcNotfaceLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommonDialogRtcNotfaceLayBinding bind(@NonNull View view, Object bindingComponent) {
    // The layout ID passed along names the layout the view is expected to come from.
    return (CommonDialogRtcNotfaceLayBinding)bind(bindingComponent, view, R.layout.common_dialog_rtc_notface_lay);
  }
}
