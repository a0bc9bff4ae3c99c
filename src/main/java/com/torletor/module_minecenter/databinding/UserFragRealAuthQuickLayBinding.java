/*
 * Holds the nine views of user_frag_real_auth_quick_lay: a NestedScrollView, two EditTexts, two
 * LinearLayouts, three texts and a CheckBox. The inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which make the actual call. A subclass supplies the views through the
 * constructor.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserFragRealAuthQuickLayBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final EditText firstEditText;

  public final EditText secondEditText;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final NestedScrollView scrollView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Views are passed by position, so a caller must keep this parameter order. Two arguments of the
   * same type, such as the two EditTexts or the three TextViews, can be swapped without a compile
   * error.
   */
  public UserFragRealAuthQuickLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, EditText firstEditText, EditText secondEditText,
      LinearLayout firstLayout, LinearLayout secondLayout, NestedScrollView scrollView,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * The returned root has no parent, so the caller must attach it.
   */
  public static UserFragRealAuthQuickLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false, parent still supplies layout parameters for the root.
   */
  public static UserFragRealAuthQuickLayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFragRealAuthQuickLayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<UserFragRealAuthQuickLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_quick_lay, parent, attachToParent, component);
  }

  @Deprecated
  public static UserFragRealAuthQuickLayBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<UserFragRealAuthQuickLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_quick_lay, null, false, component);
  }

  public static UserFragRealAuthQuickLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view has to be the root of this layout, because the lookup result is cast to this class.
   */
  @Deprecated
  public static UserFragRealAuthQuickLayBinding bind(View view, Object component) {
    return (UserFragRealAuthQuickLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_quick_lay);
  }
}
