/*
 * Abstract binding for a dialog menu item whose only exposed view is the TextView field textView.
 * bind wraps a view already inflated from common_item_dialog_menu_lay, and the inflate overloads
 * create that layout through inflateInternal. When no component is given they use the default
 * component, and they cast the result back to this type.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonItemDialogMenuLayBinding extends ViewDataBinding {
  public final TextView textView;

  /**
   * The single view argument is stored as textView, and _localFieldCount goes to ViewDataBinding.
   */
  public CommonItemDialogMenuLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public static CommonItemDialogMenuLayBinding bind(View view) {
    // The cast in bindWithComponent holds only for a view from common_item_dialog_menu_lay.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemDialogMenuLayBinding bindWithComponent(View view,
      Object _bindingComponent) {
    return (CommonItemDialogMenuLayBinding)bind(_bindingComponent, view, R.layout.common_item_dialog_menu_lay);
  }

  public static CommonItemDialogMenuLayBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommonItemDialogMenuLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root still provides layout parameters but does not receive the
    // view.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemDialogMenuLayBinding inflateWithComponent(LayoutInflater inflater,
      Object _bindingComponent) {
    return (CommonItemDialogMenuLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_menu_lay, null, false, _bindingComponent);
  }

  @Deprecated
  public static CommonItemDialogMenuLayBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes the caller's root, attach flag and component through unchanged.
    return (CommonItemDialogMenuLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_menu_lay, root, attachToRoot, component);
  }
}
