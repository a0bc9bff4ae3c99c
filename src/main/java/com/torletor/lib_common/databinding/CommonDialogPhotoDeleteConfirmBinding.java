/*
 * Declares the binding type for the photo-delete confirmation dialog and exposes its cancel,
 * confirm, content and title text views as final fields. Static methods either inflate the layout
 * or wrap a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload calls the
 * shared ViewDataBinding helper with this layout's ID and casts the result.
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

public abstract class CommonDialogPhotoDeleteConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass in views they have already found in the tree, and the field count goes to
   * ViewDataBinding unchanged.
   */
  public CommonDialogPhotoDeleteConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonDialogPhotoDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogPhotoDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attach set to false, no parent layout params are applied and the
    // caller must add the root itself.
    return (CommonDialogPhotoDeleteConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_photo_delete_confirm, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogPhotoDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets its layout params apply to the root, and attachToParent decides
    // whether the root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogPhotoDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (CommonDialogPhotoDeleteConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_photo_delete_confirm, parent, attachToParent, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static CommonDialogPhotoDeleteConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommonDialogPhotoDeleteConfirmBinding bind(@NonNull View view,
      Object bindingComponent) {
    return (CommonDialogPhotoDeleteConfirmBinding)bind(bindingComponent, view, R.layout.common_dialog_photo_delete_confirm);
  }
}
