/*
 * Exposes the lone text view of a main_item_dynamic_ht_lay tree. The static inflate and bind
 * methods are the only ways shown to get an instance, and each uses the default component from
 * DataBindingUtil.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the layout of the same name: just the views that its users reach.
 */
public abstract class MainItemDynamicHtLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHtItem;

  /**
   * Receives the view that the subclass already found by id, so no lookup happens here.
   */
  public MainItemDynamicHtLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHtItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHtItem = tvHtItem;
  }

  @NonNull
  public static MainItemDynamicHtLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainItemDynamicHtLayBinding>inflateInternal(inflater, R.layout.main_item_dynamic_ht_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemDynamicHtLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attach.
    return ViewDataBinding.<MainItemDynamicHtLayBinding>inflateInternal(inflater, R.layout.main_item_dynamic_ht_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainItemDynamicHtLayBinding bind(@NonNull View view) {
    // Used when the tree was inflated without this class; the runtime binds it by layout id.
    return (MainItemDynamicHtLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_item_dynamic_ht_lay);
  }
}
