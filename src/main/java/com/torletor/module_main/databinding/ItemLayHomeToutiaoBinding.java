/*
 * Declares the binding type for the item_lay_home_toutiao layout, which exposes no view fields and
 * no variables. The static factories only resolve the binding component, using
 * DataBindingUtil.getDefaultComponent() when none is passed. They then cast what
 * ViewDataBinding.inflateInternal or bind returns for this layout id.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class ItemLayHomeToutiaoBinding extends ViewDataBinding {
  public ItemLayHomeToutiaoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  @Deprecated
  public static ItemLayHomeToutiaoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root view is detached.
    return (ItemLayHomeToutiaoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_lay_home_toutiao, null, false, bindingComponent);
  }

  @NonNull
  public static ItemLayHomeToutiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayHomeToutiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root.
    return (ItemLayHomeToutiaoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_lay_home_toutiao, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLayHomeToutiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayHomeToutiaoBinding bind(@NonNull View view, @NonNull Object bindingComponent) {
    // The cast assumes the view is the root of item_lay_home_toutiao.
    return (ItemLayHomeToutiaoBinding)bind(bindingComponent, view, R.layout.item_lay_home_toutiao);
  }

  public static ItemLayHomeToutiaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
