/*
 * Declares the typed view holder for the item_child_home_head_lay layout: one ImageView field plus
 * a nullable Integer headRes whose setter a subclass supplies. Every static factory ends in either
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the overloads that take one.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class ItemChildHomeHeadLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Holds whatever setHeadRes last stored. getHeadRes returns it unchanged, including null before
   * any set.
   */
  @Bindable
  public Integer mHeadRes;

  public ItemChildHomeHeadLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setHeadRes(@Nullable Integer headRes);

  @Nullable
  public Integer getHeadRes() {
    return mHeadRes;
  }

  @NonNull
  @Deprecated
  public static ItemChildHomeHeadLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root gets no layout params from a
    // parent and is not attached anywhere.
    return (ItemChildHomeHeadLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_child_home_head_lay, null, false, bindingComponent);
  }

  @NonNull
  public static ItemChildHomeHeadLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildHomeHeadLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    return (ItemChildHomeHeadLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_child_home_head_lay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChildHomeHeadLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the deprecated overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildHomeHeadLayBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The cast assumes the view is the root of this same layout.
    return (ItemChildHomeHeadLayBinding)bind(bindingComponent, view, R.layout.item_child_home_head_lay);
  }

  public static ItemChildHomeHeadLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
