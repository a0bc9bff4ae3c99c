/*
 * Holds the views of main_act_dyna_sub_lay: a back ImageView and title TextView, two plain Views,
 * a SmartRefreshLayout, a RecyclerView, and a Guideline that the subclass positions during
 * binding. Static inflate and bind factories pass that layout id to ViewDataBinding and return the
 * subclass, which assigns the seven final fields once.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_main.R;

/**
 * Abstract; created only through the factories below.
 */
public abstract class MainActDynaSubLayBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods apply to it.
   */
  @NonNull
  public final View communityTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView subRecyclerView;

  /**
   * A ConstraintLayout guideline that other views align to; it draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTopLine;

  /**
   * Views arrive by position in this order. communityTitle and viewTopLine are both plain View, so
   * swapping them would compile and bind the wrong view.
   */
  public MainActDynaSubLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View communityTitle, ImageView ivBack, SmartRefreshLayout smartRefreshLayout,
      RecyclerView subRecyclerView, Guideline guideline, TextView tvTitle, View viewTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityTitle = communityTitle;
    this.ivBack = ivBack;
    this.smartRefreshLayout = smartRefreshLayout;
    this.subRecyclerView = subRecyclerView;
    this.guideline = guideline;
    this.tvTitle = tvTitle;
    this.viewTopLine = viewTopLine;
  }

  @NonNull
  public static MainActDynaSubLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, possibly null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActDynaSubLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller must add the root to a container.
    return (MainActDynaSubLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_act_dyna_sub_lay, null, false, bindingComponent);
  }

  @NonNull
  public static MainActDynaSubLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActDynaSubLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The parent supplies layout params; attachToParent true also adds the root to it.
    return (MainActDynaSubLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_act_dyna_sub_lay, parent, attachToParent, bindingComponent);
  }

  public static MainActDynaSubLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActDynaSubLayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be this layout's root so that the layout id matches it.
    return (MainActDynaSubLayBinding)bind(bindingComponent, view, R.layout.main_act_dyna_sub_lay);
  }
}
