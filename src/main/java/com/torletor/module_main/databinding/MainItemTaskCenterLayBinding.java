/*
 * Provides the typed binding for a main_item_task_center_lay tree, which exposes no child views.
 * The inflate factories build a new tree and bind wraps an existing one, all through the data
 * binding runtime with the default component from DataBindingUtil.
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
public abstract class MainItemTaskCenterLayBinding extends ViewDataBinding {
  /**
   * There is nothing extra to store; the root stays reachable through getRoot.
   */
  public MainItemTaskCenterLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainItemTaskCenterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainItemTaskCenterLayBinding>inflateInternal(inflater, R.layout.main_item_task_center_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemTaskCenterLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, and the caller decides where to add the root view.
    return ViewDataBinding.<MainItemTaskCenterLayBinding>inflateInternal(inflater, R.layout.main_item_task_center_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainItemTaskCenterLayBinding bind(@NonNull View view) {
    return (MainItemTaskCenterLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_item_task_center_lay);
  }
}
