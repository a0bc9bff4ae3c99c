/*
 * Holds typed references to the views of the income dashboard layout. Static factories either
 * inflate that layout or wrap a root view that was already inflated from it. The overloads without
 * a component forward to their deprecated versions using DataBindingUtil.getDefaultComponent(),
 * and those call ViewDataBinding and cast the result to this type. The constructor only stores the
 * views it is given, so rootLayout, the three lists, tabs and the text views are all set before
 * any caller sees the object. It does not set adapters or tabs up; callers do that through these
 * fields.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Callers use this type. The frames, lists and tabs are exposed directly so code outside can fill
 * them in after inflation.
 */
public abstract class UserActIncomeDashboardLayBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout inside the tree; it is not the outer root view, which
   * UserActIncomeDashboardLayBindingImpl keeps as a LinearLayout in slot 0.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * Filled from slot 1 (idIncomeSecondRootLayout), so it sits alongside rootLayout rather than
   * being the binding's root.
   */
  @NonNull
  public final ConstraintLayout secondRootLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The three RecyclerView fields get no adapter or layout manager here. They show nothing until a
   * caller sets both.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  /**
   * Exposed so callers can add tabs and listeners; the layout supplies only the empty view.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  /**
   * The parameter order is the contract with UserActIncomeDashboardLayBindingImpl, which reads
   * each argument from a fixed slot. A swap between two views of the same type still compiles but
   * binds the wrong view. _localFieldCount goes straight to ViewDataBinding.
   */
  public UserActIncomeDashboardLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, FrameLayout firstFrame, ImageView icon,
      LinearLayout firstLayout, LinearLayout secondLayout, FrameLayout secondFrame,
      ConstraintLayout secondRootLayout, LinearLayout thirdLayout, LinearLayout fourthLayout,
      LinearLayout fifthLayout, TextView firstText, TextView secondText, TextView thirdText,
      RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, TabLayout tabs,
      TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText,
      TextView eighthText, TextView ninthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstFrame = firstFrame;
    this.icon = icon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.secondFrame = secondFrame;
    this.secondRootLayout = secondRootLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.tabs = tabs;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
  }

  @NonNull
  public static UserActIncomeDashboardLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActIncomeDashboardLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UserActIncomeDashboardLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActIncomeDashboardLay, null, false, component);
  }

  /**
   * root is used for layout params. When attachToRoot is true, root must be non-null and the new
   * view is added to it.
   */
  @NonNull
  public static UserActIncomeDashboardLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActIncomeDashboardLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast expects inflateInternal to return a binding for this layout; a layout id bound to
    // another class would throw ClassCastException.
    return (UserActIncomeDashboardLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActIncomeDashboardLay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActIncomeDashboardLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActIncomeDashboardLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with the layout id, then narrows the result to this
    // type.
    return (UserActIncomeDashboardLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.userActIncomeDashboardLay);
  }
}
