/*
 * Exposes a cancel TextView and a delete TextView for common_dialog_dynamic_del_sheet. The static
 * inflate methods funnel into inflateInternal and the bind methods into ViewDataBinding.bind, both
 * with that layout resource. Overloads that omit a component pass DataBindingUtil's default.
 * Callers therefore never construct this type directly; they receive whatever subclass the library
 * picks for the layout.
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

public abstract class CommonDialogDynamicDelSheetBinding extends ViewDataBinding {
  /**
   * Both fields are final and assigned once in the constructor.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  /**
   * A subclass passes cancel before delete, whatever its slot numbers are.
   */
  public CommonDialogDynamicDelSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static CommonDialogDynamicDelSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogDynamicDelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the caller to attach the returned root.
    return ViewDataBinding.<CommonDialogDynamicDelSheetBinding>inflateInternal(inflater, R.layout.common_dialog_dynamic_del_sheet, null, false, component);
  }

  @NonNull
  public static CommonDialogDynamicDelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the layout becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogDynamicDelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDialogDynamicDelSheetBinding>inflateInternal(inflater, R.layout.common_dialog_dynamic_del_sheet, root, attachToRoot, component);
  }

  public static CommonDialogDynamicDelSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogDynamicDelSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of common_dialog_dynamic_del_sheet for the cast to hold.
    return (CommonDialogDynamicDelSheetBinding)bind(component, view, R.layout.common_dialog_dynamic_del_sheet);
  }
}
