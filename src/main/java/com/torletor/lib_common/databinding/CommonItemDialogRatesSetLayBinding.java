/*
 * Abstract binding for a rates-setting dialog item. It exposes the root ConstraintLayout as
 * rootLayout, plus an ImageView and three TextViews for menu text, price hint and price unit. The
 * fields are final and set once in the constructor. bind wraps a view already inflated from
 * common_item_dialog_rates_set_lay, and the inflate overloads build that layout through
 * inflateInternal with DataBindingUtil's default component unless one is given. Each path casts
 * the library's result to this type.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonItemDialogRatesSetLayBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView ivMenuImg;

  public final TextView tvMenuDesc;

  public final TextView tvPriceHint;

  public final TextView tvPriceUnit;

  /**
   * A subclass must supply the views in this parameter order, with rootLayout first.
   */
  public CommonItemDialogRatesSetLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView ivMenuImg, TextView tvMenuDesc,
      TextView tvPriceHint, TextView tvPriceUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivMenuImg = ivMenuImg;
    this.tvMenuDesc = tvMenuDesc;
    this.tvPriceHint = tvPriceHint;
    this.tvPriceUnit = tvPriceUnit;
  }

  public static CommonItemDialogRatesSetLayBinding bind(View view) {
    // Works only on a view from common_item_dialog_rates_set_lay, because bindWithComponent casts
    // the result.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemDialogRatesSetLayBinding bindWithComponent(View view,
      Object _bindingComponent) {
    return (CommonItemDialogRatesSetLayBinding)bind(_bindingComponent, view, R.layout.common_item_dialog_rates_set_lay);
  }

  public static CommonItemDialogRatesSetLayBinding inflate(LayoutInflater inflater) {
    // Returns a detached view with no parent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommonItemDialogRatesSetLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root lends layout parameters, and it receives the view when attachToRoot is true.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemDialogRatesSetLayBinding inflateWithComponent(LayoutInflater inflater,
      Object _bindingComponent) {
    // The null parent and false attach mirror the single-argument inflate.
    return (CommonItemDialogRatesSetLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_rates_set_lay, null, false, _bindingComponent);
  }

  @Deprecated
  public static CommonItemDialogRatesSetLayBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Forwards root, the attach flag and the component unchanged.
    return (CommonItemDialogRatesSetLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_rates_set_lay, root, attachToRoot, component);
  }
}
