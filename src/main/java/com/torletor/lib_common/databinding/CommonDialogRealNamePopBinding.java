/*
 * Declares the binding type for the real-name pop-up dialog and exposes three image views and one
 * text view as final fields, along with static inflate and bind entry points. Overloads with no
 * component argument forward DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * That overload calls the shared ViewDataBinding helper with this layout's ID and casts the result
 * to this type.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonDialogRealNamePopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView realImage;

  @NonNull
  public final ImageView realUpdateImage;

  /**
   * Despite its name, this field is a TextView, not an ImageView.
   */
  @NonNull
  public final TextView realUpdateWarnImage;

  /**
   * The subclass supplies views it has already located in the tree, and the field count goes to
   * ViewDataBinding unchanged.
   */
  public CommonDialogRealNamePopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeImage, ImageView realImage, ImageView realUpdateImage,
      TextView realUpdateWarnImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.realImage = realImage;
    this.realUpdateImage = realUpdateImage;
    this.realUpdateWarnImage = realUpdateWarnImage;
  }

  @NonNull
  public static CommonDialogRealNamePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogRealNamePopBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attach set to false, the root gets no parent layout params and the
    // caller must add it.
    return (CommonDialogRealNamePopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_real_name_pop, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogRealNamePopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply, and attachToParent decides whether the root
    // is also added.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogRealNamePopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (CommonDialogRealNamePopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_real_name_pop, parent, attachToParent, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static CommonDialogRealNamePopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommonDialogRealNamePopBinding bind(@NonNull View view, Object bindingComponent) {
    return (CommonDialogRealNamePopBinding)bind(bindingComponent, view, R.layout.common_dialog_real_name_pop);
  }
}
