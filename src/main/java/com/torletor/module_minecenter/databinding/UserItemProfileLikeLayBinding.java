/*
 * Gives typed entry points for inflating user_item_profile_like_lay, or binding to it, through the
 * data binding library. Overloads without a component fetch DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated overloads that take one. Those pass this layout's resource id to
 * ViewDataBinding, which chooses the mapped concrete subclass and returns it under this type.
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

/**
 * Binding for layout user_item_profile_like_lay: nothing in the code reads its views, so it binds none.
 */
public abstract class UserItemProfileLikeLayBinding extends ViewDataBinding {
  /**
   * Forwards the subclass's observed-field count unchanged; there are no view fields to assign.
   */
  protected UserItemProfileLikeLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserItemProfileLikeLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemProfileLikeLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated root even when attachToRoot is
    // false.
    return ViewDataBinding.<UserItemProfileLikeLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_profile_like_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserItemProfileLikeLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemProfileLikeLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root view gets no layout params until it is added to a container.
    return ViewDataBinding.<UserItemProfileLikeLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_profile_like_lay, null, false, component);
  }

  public static UserItemProfileLikeLayBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserItemProfileLikeLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated user_item_profile_like_lay; the library's result is
    // cast to this type.
    return (UserItemProfileLikeLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_item_profile_like_lay);
  }
}
