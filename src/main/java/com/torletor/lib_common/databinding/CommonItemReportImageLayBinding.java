/*
 * Typed access to the views of the common_item_report_image_lay layout that the code uses, with the static helpers
 * that inflate or bind it.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

/**
 * Declares no view fields, so the layout's views are reached only through getRoot().
 */
public abstract class CommonItemReportImageLayBinding extends ViewDataBinding {


  /**
   * The local field count goes to the base class; CommonItemReportImageLayBindingImpl passes 0.
   */
  protected CommonItemReportImageLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  @NonNull
  public static CommonItemReportImageLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, which stays null until DataBindingUtil.setDefaultComponent sets
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonItemReportImageLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the root gets no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_item_report_image_lay, null, false, component);
  }

  @NonNull
  public static CommonItemReportImageLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the parent only provides layout params; when true the root is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonItemReportImageLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding to build for this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_item_report_image_lay, root, attachToRoot, component);
  }

  public static CommonItemReportImageLayBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemReportImageLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from common_item_report_image_lay.
    return (CommonItemReportImageLayBinding) bind(component, view, R.layout.common_item_report_image_lay);
  }
}
