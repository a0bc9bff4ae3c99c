/*
 * Holds typed references to the views of the heart value rule layout. It also offers static
 * factories that either inflate that layout or wrap a root view that was already inflated from it.
 * Each factory without a component argument forwards to its deprecated counterpart, passing
 * DataBindingUtil.getDefaultComponent(). Those counterparts call ViewDataBinding and cast the
 * returned binding to this type. The constructor does not look any views up; it only stores the
 * references it is handed, so every field is set before the object reaches a caller.
 */
package com.torletor.module_minecenter.databinding;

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

import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActHeartValueRuleLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final SafeAreaLinearLayout safeArea;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * In UserActHeartValueRuleLayBindingImpl this field receives slot 3, which sViewsWithIds fills
   * from idTitleText rather than from an idHeart id.
   */
  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * The arguments arrive in the order UserActHeartValueRuleLayBindingImpl reads them from its
   * bindings array. Two views of the same type could be swapped and still compile, leaving a field
   * on the wrong view. _localFieldCount is passed through to ViewDataBinding, and the subclass
   * passes 0.
   */
  public UserActHeartValueRuleLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SafeAreaLinearLayout safeArea, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout,
      LinearLayout fifthLayout, LinearLayout sixthLayout, LinearLayout seventhLayout,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText, TextView sixthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.safeArea = safeArea;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @NonNull
  public static UserActHeartValueRuleLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is handed to ViewDataBinding.inflateInternal unchanged, together
   * with the layout id userActHeartValueRuleLay.
   */
  @Deprecated
  @NonNull
  public static UserActHeartValueRuleLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UserActHeartValueRuleLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActHeartValueRuleLay, null, false, component);
  }

  @NonNull
  public static UserActHeartValueRuleLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActHeartValueRuleLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for userActHeartValueRuleLay is of this type. A layout
    // id tied to another binding class would throw ClassCastException here.
    return (UserActHeartValueRuleLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActHeartValueRuleLay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActHeartValueRuleLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActHeartValueRuleLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the two-argument bind inherited from ViewDataBinding, passing the layout id so the view
    // is matched against this layout.
    return (UserActHeartValueRuleLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.userActHeartValueRuleLay);
  }
}
