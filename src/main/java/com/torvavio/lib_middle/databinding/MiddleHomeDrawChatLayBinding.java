/*
 * Declares the binding type for the draw chat layout, exposing its Banner view and static
 * factories that inflate or bind that layout. The short factories fill in DataBindingUtil's
 * default component and delegate to the component-taking ones. Those go through
 * ViewDataBinding.inflateInternal or bind, using the layout id from ResourceIds.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public abstract class MiddleHomeDrawChatLayBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.Banner banner;
  public MiddleHomeDrawChatLayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.youth.banner.Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    // Filled from slot 1 of the subclass's bindings array.
    this.banner = banner;
  }
  @NonNull
  public static MiddleHomeDrawChatLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflateDetachedLayout(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleHomeDrawChatLayBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attachToParent decides whether the root is
    // also added to it.
    return inflateLayoutWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleHomeDrawChatLayBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ((MiddleHomeDrawChatLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_home_draw_chat_lay, parent, attachToParent, component));
  }
  @NonNull
  @Deprecated
  public static MiddleHomeDrawChatLayBinding inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((MiddleHomeDrawChatLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_home_draw_chat_lay, null, false, component));
  }

  @NonNull
  public static MiddleHomeDrawChatLayBinding bindLayout(@NonNull View view) {
    return bindLayoutWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleHomeDrawChatLayBinding bindLayoutWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast fails for a binding of another type.
    return (MiddleHomeDrawChatLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_home_draw_chat_lay);
  }
}
