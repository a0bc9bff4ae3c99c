/*
 * Abstract binding type for the frag_lay_stub_square layout, exposing its RecyclerView and
 * SmartRefreshLayout as final fields that a subclass constructor sets once. Every inflate and bind
 * overload funnels into ViewDataBinding with that fixed layout id. The short overloads fill in the
 * default DataBindingComponent when the caller passes none.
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

public abstract class FragLayStubSquareBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public FragLayStubSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    // The base class records the root view and the local field count before the two view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  public static FragLayStubSquareBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubSquareBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns the inflated view unattached. The component is
    // null when no default component has been set.
    return ViewDataBinding.<FragLayStubSquareBinding>inflateInternal(inflater, R.layout.frag_lay_stub_square, null, false, component);
  }

  public static FragLayStubSquareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root, and the binding still wraps the
    // inflated layout rather than the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubSquareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragLayStubSquareBinding>inflateInternal(inflater, R.layout.frag_lay_stub_square, root, attachToRoot, component);
  }

  public static FragLayStubSquareBinding bind(View view) {
    // Expects the root of an already inflated frag_lay_stub_square layout; no new views are
    // created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayStubSquareBinding bind(View view, Object component) {
    // The base bind resolves the concrete class for this layout id, and the cast assumes it is a
    // subclass of this type.
    return (FragLayStubSquareBinding)bind(component, view, R.layout.frag_lay_stub_square);
  }
}
