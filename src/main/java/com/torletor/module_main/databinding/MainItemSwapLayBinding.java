/*
 * Binds a main_item_swap_lay tree that exposes no child views, so callers reach it only through
 * getRoot. The inflate and bind factories still give a typed instance via the data binding runtime
 * and the default component.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the layout of the same name: just the views that its users reach.
 */
public abstract class MainItemSwapLayBinding extends ViewDataBinding {
  /**
   * There are no view fields, so only the component, root and local field count are passed on.
   */
  public MainItemSwapLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainItemSwapLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainItemSwapLayBinding>inflateInternal(inflater, R.layout.main_item_swap_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemSwapLayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainItemSwapLayBinding>inflateInternal(inflater, R.layout.main_item_swap_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainItemSwapLayBinding bind(@NonNull View view) {
    // Returns the binding registered for this layout id on the given view, cast to this type.
    return (MainItemSwapLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_item_swap_lay);
  }
}
