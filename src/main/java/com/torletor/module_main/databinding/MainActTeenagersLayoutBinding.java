/*
 * Gives typed access to the five views of main_act_teenagers_layout and the usual entry points to
 * obtain them. Both inflate overloads create the views from the layout resource, and bind adopts a
 * root already inflated from it. Each path uses the default binding component. The view references
 * arrive through the constructor from the shown Impl subclass.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the teenager mode page: the back button, the mode state texts and the bottom button.
 */
public abstract class MainActTeenagersLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout showCloseModeLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView teenagerStateText;

  @NonNull
  public final TextView teenagerSubStateText;

  @NonNull
  public final TextView bottomText;

  /**
   * Views are passed in from the subclass in slot order. The superclass call records the root and
   * the component first.
   */
  public MainActTeenagersLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout showCloseModeLayout,
      ImageView backButton,
      TextView teenagerStateText,
      TextView teenagerSubStateText,
      TextView bottomText) {
    // Must precede the field assignments, as Java requires the superclass constructor to run
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.showCloseModeLayout = showCloseModeLayout;
    this.backButton = backButton;
    this.teenagerStateText = teenagerStateText;
    this.teenagerSubStateText = teenagerSubStateText;
    this.bottomText = bottomText;
  }

  /**
   * If attachToRoot is true, the new view is added to root. If it is false and root is non-null,
   * root is still used for layout parameters.
   */
  @NonNull
  public static MainActTeenagersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainActTeenagersLayoutBinding>inflateInternal(inflater, R.layout.main_act_teenagers_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the caller must attach the returned getRoot() view itself.
   */
  @NonNull
  public static MainActTeenagersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainActTeenagersLayoutBinding>inflateInternal(inflater, R.layout.main_act_teenagers_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use on a view from an earlier inflation of main_act_teenagers_layout. The cast narrows the
   * base binding type.
   */
  public static MainActTeenagersLayoutBinding bind(@NonNull View view) {
    return (MainActTeenagersLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_act_teenagers_layout);
  }
}
