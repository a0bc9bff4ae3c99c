/*
 * Abstract binding type for the fragment_swap_center layout, exposing one RecyclerView found by id
 * as a final field that the subclass constructor sets. Every inflate and bind overload goes
 * through ViewDataBinding with that layout id, and the default DataBindingComponent is supplied
 * when none is given.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;

public abstract class FragmentSwapCenterBinding extends ViewDataBinding {
  public final RecyclerView swapRecyclerView;

  public FragmentSwapCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView swapRecyclerView) {
    // The base class stores the root and the field count before the view reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.swapRecyclerView = swapRecyclerView;
  }

  public static FragmentSwapCenterBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwapCenterBinding inflate(LayoutInflater inflater,
      Object component) {
    // The returned root is not attached to any parent.
    return ViewDataBinding.<FragmentSwapCenterBinding>inflateInternal(inflater, R.layout.fragment_swap_center, null, false, component);
  }

  public static FragmentSwapCenterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, and the binding still wraps
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwapCenterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // All inflate overloads end here with the fixed fragment_swap_center id.
    return ViewDataBinding.<FragmentSwapCenterBinding>inflateInternal(inflater, R.layout.fragment_swap_center, root, attachToRoot, component);
  }

  public static FragmentSwapCenterBinding bind(View view) {
    // For an existing root of this layout; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwapCenterBinding bind(View view, Object component) {
    // The cast assumes the base bind returns the concrete binding for this layout id.
    return (FragmentSwapCenterBinding)bind(component, view, R.layout.fragment_swap_center);
  }
}
