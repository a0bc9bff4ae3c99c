/*
 * Declares the binding type for the real-name re-verify dialog and exposes ten views as final
 * fields: three LinearLayouts and seven TextViews. Static inflate overloads build the layout with
 * or without a parent, and bind overloads wrap an existing view. Every overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to the one that takes it. That
 * overload calls the shared ViewDataBinding helper with this layout's ID and casts the result.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonDialogRealnameReverifyBinding extends ViewDataBinding {
  /**
   * The buttons are held as TextViews, so click handlers attach to text views.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llInfoBox;

  /**
   * In the concrete binding this field is the root view itself, so there is no separate root
   * field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvRealCard;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already located, each is stored once, and the field count goes to ViewDataBinding
   * unchanged.
   */
  public CommonDialogRealnameReverifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnConfirm, LinearLayout llActions,
      LinearLayout llInfoBox, LinearLayout rootLayout, TextView tvContent, TextView tvInfoTitle,
      TextView tvRealCard, TextView tvRealName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llActions = llActions;
    this.llInfoBox = llInfoBox;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvInfoTitle = tvInfoTitle;
    this.tvRealCard = tvRealCard;
    this.tvRealName = tvRealName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonDialogRealnameReverifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogRealnameReverifyBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attach set to false, the root gets no parent layout params and the
    // caller must add it.
    return (CommonDialogRealnameReverifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_realname_reverify, null, false, bindingComponent);
  }

  @NonNull
  public static CommonDialogRealnameReverifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With a parent, its layout params apply, and attachToParent decides whether the root is also
    // added.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonDialogRealnameReverifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (CommonDialogRealnameReverifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_dialog_realname_reverify, parent, attachToParent, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static CommonDialogRealnameReverifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommonDialogRealnameReverifyBinding bind(@NonNull View view,
      Object bindingComponent) {
    return (CommonDialogRealnameReverifyBinding)bind(bindingComponent, view, R.layout.common_dialog_realname_reverify);
  }
}
