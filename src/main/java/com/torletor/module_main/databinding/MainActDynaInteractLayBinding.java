/*
 * Exposes the two views of main_act_dyna_interact_lay, a SmartRefreshLayout and a RecyclerView,
 * through the same inflate and bind factories as the other bindings. Each factory passes that
 * layout id to ViewDataBinding, which returns a concrete subclass that fills both final fields
 * once.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_main.R;

/**
 * Abstract; instances come only from inflate or bind.
 */
public abstract class MainActDynaInteractLayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass passes the list first and the refresh layout second; this order must stay in step
   * with its call.
   */
  public MainActDynaInteractLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static MainActDynaInteractLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActDynaInteractLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and no attach, so the caller must add the returned root to a container.
    return (MainActDynaInteractLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_act_dyna_interact_lay, null, false, bindingComponent);
  }

  @NonNull
  public static MainActDynaInteractLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, inflation can build layout params for it; attachToParent true adds the root
    // to it at once.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActDynaInteractLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (MainActDynaInteractLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_act_dyna_interact_lay, parent, attachToParent, bindingComponent);
  }

  public static MainActDynaInteractLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActDynaInteractLayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects the binding built for the supplied view, which must be the root of
    // this layout.
    return (MainActDynaInteractLayBinding)bind(bindingComponent, view, R.layout.main_act_dyna_interact_lay);
  }
}
