/*
 * Exposes fourteen views of user_frag_real_auth_manual_lay: a NestedScrollView, two EditTexts,
 * three ConstraintLayouts, three images, two LinearLayouts, two texts and a CheckBox. Callers
 * obtain it through inflate, which inflates that layout via ViewDataBinding.inflateInternal, or
 * through bind, which wraps a view that is already inflated. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, so
 * those two handle every call. A subclass then fills the fields through the constructor.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserFragRealAuthManualLayBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final ConstraintLayout firstLayout;

  public final ConstraintLayout secondLayout;

  public final ConstraintLayout thirdLayout;

  public final EditText firstEditText;

  public final EditText secondEditText;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final LinearLayout firstLinearLayout;

  public final LinearLayout secondLinearLayout;

  public final NestedScrollView scrollView;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * The fourteen view parameters are matched by position, so the subclass's argument list must
   * follow this exact order. Swapping two parameters of the same type, such as the EditTexts,
   * would compile but connect the wrong views.
   */
  public UserFragRealAuthManualLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ConstraintLayout firstLayout,
      ConstraintLayout secondLayout, ConstraintLayout thirdLayout, EditText firstEditText,
      EditText secondEditText, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, NestedScrollView scrollView,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place the returned root.
   */
  public static UserFragRealAuthManualLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToParent is false, parent is used only to supply layout parameters for the inflated
   * root.
   */
  public static UserFragRealAuthManualLayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFragRealAuthManualLayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<UserFragRealAuthManualLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_manual_lay, parent, attachToParent, component);
  }

  @Deprecated
  public static UserFragRealAuthManualLayBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<UserFragRealAuthManualLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_manual_lay, null, false, component);
  }

  public static UserFragRealAuthManualLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on view being the root of this layout, so that the lookup produces this
   * binding class.
   */
  @Deprecated
  public static UserFragRealAuthManualLayBinding bind(View view,
      Object component) {
    return (UserFragRealAuthManualLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_frag_real_auth_manual_lay);
  }
}
