/*
 * Abstract binding for a dialog pick item that exposes one TextView as tvItemStr. bind wraps a
 * view already inflated from common_item_dialog_comm_pick_lay, and the inflate methods create that
 * layout through inflateInternal. Overloads without a component argument use DataBindingUtil's
 * default component, and all of them cast the library's result back to this type.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonItemDialogCommPickLayBinding extends ViewDataBinding {
  public final TextView tvItemStr;

  /**
   * Only the text view gets a field. The root stays reachable through ViewDataBinding's getRoot.
   */
  public CommonItemDialogCommPickLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvItemStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemStr = tvItemStr;
  }

  public static CommonItemDialogCommPickLayBinding bind(View view) {
    // The view must come from common_item_dialog_comm_pick_lay for the cast in bindWithComponent
    // to hold.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemDialogCommPickLayBinding bindWithComponent(View view,
      Object _bindingComponent) {
    return (CommonItemDialogCommPickLayBinding)bind(_bindingComponent, view, R.layout.common_item_dialog_comm_pick_lay);
  }

  public static CommonItemDialogCommPickLayBinding inflate(LayoutInflater inflater) {
    // Produces a detached view with no parent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommonItemDialogCommPickLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the view is added to root. Otherwise root only lends layout
    // parameters.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemDialogCommPickLayBinding inflateWithComponent(LayoutInflater inflater,
      Object _bindingComponent) {
    // The null parent and false attach match the single-argument inflate.
    return (CommonItemDialogCommPickLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_comm_pick_lay, null, false, _bindingComponent);
  }

  @Deprecated
  public static CommonItemDialogCommPickLayBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (CommonItemDialogCommPickLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_comm_pick_lay, root, attachToRoot, component);
  }
}
