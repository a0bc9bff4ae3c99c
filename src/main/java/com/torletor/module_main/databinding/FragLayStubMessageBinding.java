/*
 * Typed holder for the two views of frag_lay_stub_message, a SmartRefreshLayout and a
 * RecyclerView, with static factories that inflate the layout or bind to an existing tree built
 * from it. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.frag_lay_stub_message and casts the result to this type. Both fields are final and
 * fixed at construction.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_main.R;

public abstract class FragLayStubMessageBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * recyclerView is the first parameter here but comes from slot 2 in the subclass, while
   * smartRefreshLayout comes from slot 1. Keep this signature and the subclass's super call in
   * step.
   */
  public FragLayStubMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * Inflates without a parent, so no layout params are generated for the root view.
   */
  public static FragLayStubMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubMessageBinding inflate(LayoutInflater inflater, Object component) {
    return (FragLayStubMessageBinding)inflateInternal(inflater, R.layout.frag_lay_stub_message, null, false, component);
  }

  /**
   * The layout params come from root; attachToRoot decides whether the view is also added to it.
   */
  public static FragLayStubMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragLayStubMessageBinding)inflateInternal(inflater, R.layout.frag_lay_stub_message, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from frag_lay_stub_message; the result is cast to this type.
   */
  public static FragLayStubMessageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubMessageBinding bind(View view, Object component) {
    return (FragLayStubMessageBinding)bind(component, view, R.layout.frag_lay_stub_message);
  }
}
