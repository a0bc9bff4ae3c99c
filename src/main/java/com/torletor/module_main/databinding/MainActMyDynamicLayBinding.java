/*
 * Holds typed references to the views of main_act_my_dynamic_lay, along with factories that
 * inflate the layout or bind to an existing copy. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). They end in inflateInternal or the inherited bind with
 * R.layout.main_act_my_dynamic_lay. MainActMyDynamicLayBindingImpl fills the fields through the
 * constructor.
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

public abstract class MainActMyDynamicLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddDynamic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View titleBar;

  /**
   * This is the only view that MainActMyDynamicLayBindingImpl updates in executeBindings, through
   * DetailBindingAdaptersKt.commonGuidelineBegin.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTopLine;

  /**
   * The parameter order must match the positional arguments in MainActMyDynamicLayBindingImpl.
   * There, ivAddDynamic comes from slot 8 and guideline from slot 1, so swapping same-typed
   * parameters binds the wrong views.
   */
  public MainActMyDynamicLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddDynamic, ImageView ivBack, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      View titleBar, Guideline guideline, TextView tvTitle, View viewTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddDynamic = ivAddDynamic;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.guideline = guideline;
    this.tvTitle = tvTitle;
    this.viewTopLine = viewTopLine;
  }

  @NonNull
  public static MainActMyDynamicLayBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and attachToRoot false, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActMyDynamicLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActMyDynamicLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the next method with R.layout.main_act_my_dynamic_lay.
    return ViewDataBinding.<MainActMyDynamicLayBinding>inflateInternal(inflater, R.layout.main_act_my_dynamic_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActMyDynamicLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActMyDynamicLayBinding>inflateInternal(inflater, R.layout.main_act_my_dynamic_lay, null, false, component);
  }

  public static MainActMyDynamicLayBinding bind(@NonNull View view) {
    // Call this on a view already inflated from main_act_my_dynamic_lay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActMyDynamicLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the inherited bind yields this class for this layout id.
    return (MainActMyDynamicLayBinding)bind(component, view, R.layout.main_act_my_dynamic_lay);
  }
}
