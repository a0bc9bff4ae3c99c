/*
 * Typed access to the views of the common_dialog_lay layout that the code uses, with the static helpers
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

public abstract class CommonDialogLayBinding extends ViewDataBinding {
  /**
   * Text views found by id in common_dialog_lay; each is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final android.widget.TextView commonCancelTv;
  @NonNull
  public final android.widget.TextView commonConfirmTv;
  @NonNull
  public final android.widget.TextView commonMessageTv;
  @NonNull
  public final android.widget.TextView commonTitleTv;

  /**
   * The four views arrive in the order cancel, confirm, message, title, which
   * CommonDialogLayBindingImpl fills from bindings[1] through bindings[4].
   */
  protected CommonDialogLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView commonCancelTv,
      android.widget.TextView commonConfirmTv,
      android.widget.TextView commonMessageTv,
      android.widget.TextView commonTitleTv) {
    // _localFieldCount sizes the observed-field table in ViewDataBinding; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonCancelTv = commonCancelTv;
    this.commonConfirmTv = commonConfirmTv;
    this.commonMessageTv = commonMessageTv;
    this.commonTitleTv = commonTitleTv;
  }

  @NonNull
  public static CommonDialogLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.setDefaultComponent, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDialogLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root's layout_ attributes are not turned into
    // LayoutParams until the view is placed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_lay, null, false, component);
  }

  @NonNull
  public static CommonDialogLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDialogLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the views are added to root and bound as the
    // views just added.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_lay, root, attachToRoot, component);
  }

  public static CommonDialogLayBinding bind(@NonNull View view) {
    // Fetches or creates the binding for a tree already inflated from common_dialog_lay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonDialogLayBinding) bind(component, view, R.layout.common_dialog_lay);
  }
}
