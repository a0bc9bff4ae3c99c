/*
 * Abstract binding for a dialog reason item. It exposes the root LinearLayout as rootLayout and
 * its TextView as reasonText. bind wraps a view already inflated from
 * common_item_dialog_reason_lay, and the inflate overloads build that layout through
 * inflateInternal with DataBindingUtil's default component when none is passed. Each path casts
 * the library's result to this type.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonItemDialogReasonLayBinding extends ViewDataBinding {
  public final TextView reasonText;

  public final LinearLayout rootLayout;

  /**
   * rootLayout comes before reasonText in the parameters, the reverse of the field declarations. A
   * subclass must pass the views in this order.
   */
  public CommonItemDialogReasonLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView reasonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.reasonText = reasonText;
  }

  public static CommonItemDialogReasonLayBinding bind(View view) {
    // The view must come from common_item_dialog_reason_lay for the cast in bindWithComponent to
    // hold.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. bind is the entry point without a component.
   */
  @Deprecated
  public static CommonItemDialogReasonLayBinding bindWithComponent(View view,
      Object _bindingComponent) {
    return (CommonItemDialogReasonLayBinding)bind(_bindingComponent, view, R.layout.common_item_dialog_reason_lay);
  }

  public static CommonItemDialogReasonLayBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommonItemDialogReasonLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the view joins root. Otherwise root only lends layout parameters.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemDialogReasonLayBinding inflateWithComponent(LayoutInflater inflater,
      Object _bindingComponent) {
    // The null parent and false attach give the same detached result as the single-argument
    // inflate.
    return (CommonItemDialogReasonLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_reason_lay, null, false, _bindingComponent);
  }

  @Deprecated
  public static CommonItemDialogReasonLayBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes root, the attach flag and the component through unchanged.
    return (CommonItemDialogReasonLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_reason_lay, root, attachToRoot, component);
  }
}
