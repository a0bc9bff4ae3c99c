/*
 * Declares the binding for a layout with a SmartRefreshLayout and a RecyclerView, kept as final
 * fields, plus static factories that inflate the layout or bind an existing view. The short
 * overloads supply the default data-binding component and delegate to the deprecated ones, which
 * name the layout by its resource id.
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

public abstract class FragLayHomeChildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * recyclerView comes before refreshLayout, so the subclass passes slot 1 and then slot 0 to
   * match.
   */
  public FragLayHomeChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragLayHomeChildBinding inflateLayout(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragLayHomeChildBinding inflateLayout(LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static FragLayHomeChildBinding bindLayout(View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragLayHomeChildBinding inflateLayout(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true the view is added under root.
    return ViewDataBinding.<FragLayHomeChildBinding>inflateInternal(inflater, R.layout.frag_lay_home_child, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragLayHomeChildBinding inflateLayout(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<FragLayHomeChildBinding>inflateInternal(inflater, R.layout.frag_lay_home_child, null, false, bindingComponent);
  }

  @Nullable
  @Deprecated
  public static FragLayHomeChildBinding bindLayout(View view, Object bindingComponent) {
    // Casts whatever the library returns for this view and layout id.
    return (FragLayHomeChildBinding) bind(bindingComponent, view, R.layout.frag_lay_home_child);
  }
}
