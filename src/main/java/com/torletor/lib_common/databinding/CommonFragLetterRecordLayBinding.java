/*
 * Typed access to the bound views of the common_frag_letter_record_lay layout, with the static helpers that inflate or
 * bind it. The constructor takes the views in the order that CommonFragLetterRecordLayBindingImpl passes them.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonFragLetterRecordLayBinding extends ViewDataBinding {

  /**
   * Set once in the constructor and final, so it keeps the same RecyclerView instance for the life
   * of the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recordRecyclerView;

  /**
   * Takes the RecyclerView after the base arguments; the local field count goes to the base class,
   * which uses it to size its tracking of observable fields.
   */
  protected CommonFragLetterRecordLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recordRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Keeps the reference passed in, which the implementation takes from its bindings array.
    this.recordRecyclerView = recordRecyclerView;
  }

  @NonNull
  public static CommonFragLetterRecordLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonFragLetterRecordLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_frag_letter_record_lay, null, false, component);
  }

  @NonNull
  public static CommonFragLetterRecordLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonFragLetterRecordLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library creates, and the result is returned as
    // this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_frag_letter_record_lay, root, attachToRoot, component);
  }

  public static CommonFragLetterRecordLayBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragLetterRecordLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from common_frag_letter_record_lay; the layout id
    // lets the library pick the matching binding.
    return (CommonFragLetterRecordLayBinding) bind(component, view, R.layout.common_frag_letter_record_lay);
  }
}
