/*
 * Declares a typed handle with no view fields for one layout; the static factories inflate or bind
 * that layout and return it typed. The overloads without a component look up the default one and
 * forward to the deprecated overloads, which call ViewDataBinding with the layout ID.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserControlFaceBeautyLayBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the view is exposed by UserControlFaceBeautyLayBindingImpl.
   */
  public UserControlFaceBeautyLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  @Deprecated
  public static UserControlFaceBeautyLayBinding inflateNoGroup(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not resolved against one.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserControlFaceBeauty, null, false, component);
  }

  @NonNull
  public static UserControlFaceBeautyLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil.setDefaultComponent and may be null.
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserControlFaceBeautyLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root before the handle is returned.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserControlFaceBeauty, root, attachToRoot, component);
  }

  @NonNull
  public static UserControlFaceBeautyLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateNoGroup(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserControlFaceBeautyLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserControlFaceBeautyLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses any binding already attached to view; otherwise creates one for this layout ID.
    return (UserControlFaceBeautyLayBinding)bind(component, view, MineCenterResources.Layout.layoutUserControlFaceBeauty);
  }
}
