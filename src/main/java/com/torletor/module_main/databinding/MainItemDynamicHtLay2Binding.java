/*
 * Holds the single text view of a main_item_dynamic_ht_lay2 tree. It offers two inflate paths and
 * one bind path to obtain that view, and each is routed through the data binding runtime with the
 * default component.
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
public abstract class MainItemDynamicHtLay2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvHtItemLay;

  /**
   * The one field is set here and never reassigned, so the handle stays the same for as long as
   * the binding lives.
   */
  public MainItemDynamicHtLay2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHtItemLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHtItemLay = tvHtItemLay;
  }

  @NonNull
  public static MainItemDynamicHtLay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is also added under root, and root's layout params
    // apply to it.
    return ViewDataBinding.<MainItemDynamicHtLay2Binding>inflateInternal(inflater, R.layout.main_item_dynamic_ht_lay2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemDynamicHtLay2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainItemDynamicHtLay2Binding>inflateInternal(inflater, R.layout.main_item_dynamic_ht_lay2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainItemDynamicHtLay2Binding bind(@NonNull View view) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (MainItemDynamicHtLay2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_item_dynamic_ht_lay2);
  }
}
