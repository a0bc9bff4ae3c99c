/*
 * Declares the binding type for the rates-set dialog and exposes a FrameLayout named ivCloseImg, a
 * RecyclerView and three text views as final fields. Static inflate overloads build the layout,
 * with or without a parent, and bind overloads wrap an existing view. Every overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to the one that takes it. That
 * overload calls the shared ViewDataBinding helper with this layout's ID and casts the result.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;

public abstract class CommonDialogRatesSetLayBinding extends ViewDataBinding {
  /**
   * This view is held as a FrameLayout, not an ImageView, so callers must treat it as a container.
   */
  @NonNull
  public final FrameLayout ivCloseImg;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final TextView tvCharmLevelBadge;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * Each field is set once from views the subclass has already found, and the field count goes to
   * ViewDataBinding unchanged.
   */
  public CommonDialogRatesSetLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout ivCloseImg, RecyclerView menuRecyclerView,
      TextView tvCharmLevelBadge, TextView tvConfirm, TextView tvMenuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseImg = ivCloseImg;
    this.menuRecyclerView = menuRecyclerView;
    this.tvCharmLevelBadge = tvCharmLevelBadge;
    this.tvConfirm = tvConfirm;
    this.tvMenuTitle = tvMenuTitle;
  }

  @NonNull
  public static CommonDialogRatesSetLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogRatesSetLayBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and no attach, the root gets no parent layout params and must be added by
    // the caller.
    return (CommonDialogRatesSetLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rates_set_lay, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogRatesSetLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogRatesSetLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // When a parent is given, its layout params apply to the root, and attachToParent chooses
    // whether the root is also added to it.
    return (CommonDialogRatesSetLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_rates_set_lay, parent, attachToParent, bindingComponent);
  }

  public static CommonDialogRatesSetLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommonDialogRatesSetLayBinding bind(@NonNull View view, Object bindingComponent) {
    return (CommonDialogRatesSetLayBinding)bind(bindingComponent, view, R.layout.common_dialog_rates_set_lay);
  }
}
