/*
 * Abstract binding for an accost dialog item. It keeps final references to the root LinearLayout,
 * two ImageViews and the TextView ivAccostName, each assigned once in the constructor. bind wraps
 * a view already inflated from common_item_dialog_accost_lay, and the inflate overloads create
 * that layout through inflateInternal. Forms without a component use DataBindingUtil's default
 * component, and each path casts the library's result to this type.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonItemDialogAccostLayBinding extends ViewDataBinding {
  public final ImageView ivAccostCheck;

  /**
   * Holds a TextView, so it takes text rather than an image.
   */
  public final TextView ivAccostName;

  public final ImageView ivItemAccost;

  public final LinearLayout llItemAccost;

  /**
   * The root llItemAccost comes first. A subclass must pass the views in this exact order, which
   * differs from the field declaration order.
   */
  public CommonItemDialogAccostLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llItemAccost, ImageView ivAccostCheck,
      TextView ivAccostName, ImageView ivItemAccost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItemAccost = llItemAccost;
    this.ivAccostCheck = ivAccostCheck;
    this.ivAccostName = ivAccostName;
    this.ivItemAccost = ivItemAccost;
  }

  public static CommonItemDialogAccostLayBinding bind(View view) {
    // The view must come from common_item_dialog_accost_lay for the cast in bindWithComponent to
    // hold.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemDialogAccostLayBinding bindWithComponent(View view,
      Object _bindingComponent) {
    return (CommonItemDialogAccostLayBinding)bind(_bindingComponent, view, R.layout.common_item_dialog_accost_lay);
  }

  public static CommonItemDialogAccostLayBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout parameters from one.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommonItemDialogAccostLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and it also receives the view when attachToRoot is true.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonItemDialogAccostLayBinding inflateWithComponent(LayoutInflater inflater,
      Object _bindingComponent) {
    return (CommonItemDialogAccostLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_accost_lay, null, false, _bindingComponent);
  }

  @Deprecated
  public static CommonItemDialogAccostLayBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Forwards the caller's root, attach flag and component unchanged.
    return (CommonItemDialogAccostLayBinding)inflateInternal(inflater, R.layout.common_item_dialog_accost_lay, root, attachToRoot, component);
  }
}
