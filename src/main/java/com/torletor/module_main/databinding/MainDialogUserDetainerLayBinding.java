/*
 * Exposes the views of layout main_dialog_user_detainer_lay as final fields on an abstract
 * ViewDataBinding: a CircleImageView and four TextViews. The static inflate and bind overloads
 * resolve the layout through ViewDataBinding with R.layout.main_dialog_user_detainer_lay. They use
 * the default component unless one is passed. The subclass finds each view and hands all five to
 * the constructor.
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

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

public abstract class MainDialogUserDetainerLayBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView userNameText;

  /**
   * The views arrive already found; each final field is set once here. _localFieldCount sizes
   * ViewDataBinding's table of observed fields.
   */
  public MainDialogUserDetainerLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView headImage, TextView genderText, TextView leftText,
      TextView rightText, TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.genderText = genderText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.userNameText = userNameText;
  }

  @NonNull
  public static MainDialogUserDetainerLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-only overload with the default component, so there is no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainDialogUserDetainerLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainDialogUserDetainerLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<MainDialogUserDetainerLayBinding>inflateInternal(inflater, R.layout.main_dialog_user_detainer_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainDialogUserDetainerLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root's layout_ params are not applied until the caller
    // attaches the view.
    return ViewDataBinding.<MainDialogUserDetainerLayBinding>inflateInternal(inflater, R.layout.main_dialog_user_detainer_lay, null, false, component);
  }

  public static MainDialogUserDetainerLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainDialogUserDetainerLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a main_dialog_user_detainer_lay tree.
    return (MainDialogUserDetainerLayBinding)bind(component, view, R.layout.main_dialog_user_detainer_lay);
  }
}
