/*
 * Exposes a title TextView and two action TextViews, cancel and confirm, for
 * common_dialog_dynamic_del_lay. All four inflate overloads and both bind overloads resolve to the
 * same layout resource through inflateInternal or ViewDataBinding.bind. Any instance they return
 * is therefore the concrete subclass the library picks for that layout. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent.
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

import com.torletor.lib_common.R;

public abstract class CommonDialogDynamicDelLayBinding extends ViewDataBinding {
  /**
   * Final fields, set only by the constructor.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * A subclass must pass the views in the order cancel, confirm, title, whatever slots it holds
   * them in.
   */
  public CommonDialogDynamicDelLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvMenuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMenuTitle = tvMenuTitle;
  }

  @NonNull
  public static CommonDialogDynamicDelLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and returns a tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogDynamicDelLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attachToRoot leave the caller to place the returned root.
    return ViewDataBinding.<CommonDialogDynamicDelLayBinding>inflateInternal(inflater, R.layout.common_dialog_dynamic_del_lay, null, false, component);
  }

  @NonNull
  public static CommonDialogDynamicDelLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogDynamicDelLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDialogDynamicDelLayBinding>inflateInternal(inflater, R.layout.common_dialog_dynamic_del_lay, root, attachToRoot, component);
  }

  public static CommonDialogDynamicDelLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogDynamicDelLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of common_dialog_dynamic_del_lay.
    return (CommonDialogDynamicDelLayBinding)bind(component, view, R.layout.common_dialog_dynamic_del_lay);
  }
}
