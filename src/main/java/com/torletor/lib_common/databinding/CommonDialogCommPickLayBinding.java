/*
 * Holds a cancel TextView and a RecyclerView for common_dialog_comm_pick_lay, and is obtained
 * through static methods rather than direct construction. The inflate overloads pass the layout
 * resource to inflateInternal. The bind overloads pass it to ViewDataBinding.bind for a tree that
 * already exists. Overloads without a component supply DataBindingUtil's default.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;

public abstract class CommonDialogCommPickLayBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once in the constructor. They are marked non-null because a
   * subclass passes in views it has already located.
   */
  @NonNull
  public final TextView itemCancel;

  @NonNull
  public final RecyclerView pickRecyclerView;

  /**
   * A subclass must pass itemCancel before pickRecyclerView when it casts its slots.
   */
  public CommonDialogCommPickLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemCancel, RecyclerView pickRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCancel = itemCancel;
    this.pickRecyclerView = pickRecyclerView;
  }

  @NonNull
  public static CommonDialogCommPickLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a standalone tree with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogCommPickLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDialogCommPickLayBinding>inflateInternal(inflater, R.layout.common_dialog_comm_pick_lay, null, false, component);
  }

  @NonNull
  public static CommonDialogCommPickLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogCommPickLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated component overloads are where both inflate paths end.
    return ViewDataBinding.<CommonDialogCommPickLayBinding>inflateInternal(inflater, R.layout.common_dialog_comm_pick_lay, root, attachToRoot, component);
  }

  public static CommonDialogCommPickLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogCommPickLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of bind for this layout, so view must be that layout's root.
    return (CommonDialogCommPickLayBinding)bind(component, view, R.layout.common_dialog_comm_pick_lay);
  }
}
