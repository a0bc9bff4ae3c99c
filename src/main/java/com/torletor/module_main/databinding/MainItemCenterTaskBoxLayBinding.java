/*
 * Gives typed, final handles to the icon and description views of a main_item_center_task_box_lay
 * tree. Callers get an instance in one of two ways: either inflate method builds a new tree, and
 * bind wraps a tree that is already inflated. All three pass the default binding component from
 * DataBindingUtil, which stays null unless one was set with setDefaultComponent.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the layout of the same name: just the views that its users reach.
 */
public abstract class MainItemCenterTaskBoxLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBoxIcon;

  @NonNull
  public final TextView tvBoxDescItem;

  /**
   * The local field count is how many observable fields the runtime tracks for this binding; the
   * concrete subclass passes zero here.
   */
  public MainItemCenterTaskBoxLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBoxIcon,
      TextView tvBoxDescItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBoxIcon = ivBoxIcon;
    this.tvBoxDescItem = tvBoxDescItem;
  }

  @NonNull
  public static MainItemCenterTaskBoxLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<MainItemCenterTaskBoxLayBinding>inflateInternal(inflater, R.layout.main_item_center_task_box_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemCenterTaskBoxLayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build params from and are
    // dropped until the view is added somewhere.
    return ViewDataBinding.<MainItemCenterTaskBoxLayBinding>inflateInternal(inflater, R.layout.main_item_center_task_box_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainItemCenterTaskBoxLayBinding bind(@NonNull View view) {
    return (MainItemCenterTaskBoxLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_item_center_task_box_lay);
  }
}
