/*
 * Typed holder for the five views of frag_lay_stub_call, with static factories that inflate that
 * layout or bind to an existing tree built from it. Every factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.frag_lay_stub_call and
 * casts the result to this type. The fields are final and are set once by the constructor, whose
 * arguments come from the concrete subclass in a fixed order.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_main.R;

public abstract class FragLayStubCallBinding extends ViewDataBinding {
  public final ImageView ivCloseNotify;

  public final LinearLayout llTopNotify;

  public final RecyclerView recyclerView;

  /**
   * The subclass casts slot 4 to SmartRefreshLayout, so the layout's view with this id must be of
   * that class.
   */
  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvToOpen;

  /**
   * The argument order must match the subclass's super call. For example, ivCloseNotify is the
   * first parameter but is read from slot 3, and tvToOpen is the last but comes from slot 2.
   */
  public FragLayStubCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseNotify, LinearLayout llTopNotify, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvToOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseNotify = ivCloseNotify;
    this.llTopNotify = llTopNotify;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvToOpen = tvToOpen;
  }

  /**
   * Inflates with no parent and attachToRoot false, using the default component.
   */
  public static FragLayStubCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubCallBinding inflate(LayoutInflater inflater, Object component) {
    return (FragLayStubCallBinding)inflateInternal(inflater, R.layout.frag_lay_stub_call, null, false, component);
  }

  public static FragLayStubCallBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The layout params come from root; with attachToRoot true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubCallBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragLayStubCallBinding)inflateInternal(inflater, R.layout.frag_lay_stub_call, root, attachToRoot, component);
  }

  /**
   * Attaches to an already inflated frag_lay_stub_call tree instead of inflating a new one.
   */
  public static FragLayStubCallBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubCallBinding bind(View view, Object component) {
    return (FragLayStubCallBinding)bind(component, view, R.layout.frag_lay_stub_call);
  }
}
