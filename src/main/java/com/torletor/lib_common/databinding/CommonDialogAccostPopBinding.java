/*
 * Holds typed references to the four views of common_dialog_accost_pop and offers the static
 * methods that return such a binding. Every inflate overload ends in inflateInternal with that
 * layout resource. Both bind overloads end in ViewDataBinding.bind with it, so the concrete
 * instance and its view lookup come from the subclass the library picks for the layout. Overloads
 * without a component fill in DataBindingUtil's default component.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;

public abstract class CommonDialogAccostPopBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned only in the constructor, so each binding stays tied to
   * one inflated tree.
   */
  @NonNull
  public final RecyclerView accostRecyclerView;

  @NonNull
  public final TextView ivAccost;

  @NonNull
  public final View viewClose;

  @NonNull
  public final View viewSet;

  /**
   * _localFieldCount tells the parent how many observable fields to track. The views are stored
   * here in parameter order, which a subclass must follow when it casts its slots.
   */
  public CommonDialogAccostPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accostRecyclerView, TextView ivAccost, View viewClose, View viewSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accostRecyclerView = accostRecyclerView;
    this.ivAccost = ivAccost;
    this.viewClose = viewClose;
    this.viewSet = viewSet;
  }

  @NonNull
  public static CommonDialogAccostPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogAccostPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree that the caller must add to a
    // container.
    return ViewDataBinding.<CommonDialogAccostPopBinding>inflateInternal(inflater, R.layout.common_dialog_accost_pop, null, false, component);
  }

  @NonNull
  public static CommonDialogAccostPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With a null root, LayoutInflater ignores attachToRoot
    // because there is nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogAccostPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the same layout resource.
    return ViewDataBinding.<CommonDialogAccostPopBinding>inflateInternal(inflater, R.layout.common_dialog_accost_pop, root, attachToRoot, component);
  }

  public static CommonDialogAccostPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogAccostPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that view is the root of a common_dialog_accost_pop tree.
    return (CommonDialogAccostPopBinding)bind(component, view, R.layout.common_dialog_accost_pop);
  }
}
