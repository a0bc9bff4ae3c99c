/*
 * Gives typed access to the views of main_act_dynamic_issued_lay through static inflate and bind
 * factories. These views are an EditText, a RecyclerView, a NestedScrollView, FrameLayout and
 * LinearLayout containers, a Guideline, several TextViews and two plain Views. Each factory hands
 * the layout id to ViewDataBinding, which builds the concrete subclass that sets all fourteen
 * final fields once. The fields are public and never reassigned, so callers read them directly to
 * fill in and wire up the screen.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;

/**
 * Abstract; instances come only from the factories below.
 */
public abstract class MainActDynamicIssuedLayBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods apply to it.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout guideline that other views align to; it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Views arrive by position. headerView and divider are both View, and tvCount through tvTip are
   * all TextView, so a swapped argument compiles and binds the wrong view.
   */
  public MainActDynamicIssuedLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View headerView, EditText etContent, RecyclerView recyclerView,
      ImageView ivIcon, FrameLayout flContainer, LinearLayout llContainer,
      NestedScrollView nestedScrollView, View divider, Guideline guideline, TextView tvCount,
      TextView tvHint, TextView tvSubmit, TextView tvTitle, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.ivIcon = ivIcon;
    this.flContainer = flContainer;
    this.llContainer = llContainer;
    this.nestedScrollView = nestedScrollView;
    this.divider = divider;
    this.guideline = guideline;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTip = tvTip;
  }

  @NonNull
  public static MainActDynamicIssuedLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActDynamicIssuedLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the root comes back detached and the caller must add it.
    return (MainActDynamicIssuedLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_act_dynamic_issued_lay, null, false, bindingComponent);
  }

  @NonNull
  public static MainActDynamicIssuedLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachToParent true adds the root to it at once.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActDynamicIssuedLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (MainActDynamicIssuedLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_act_dynamic_issued_lay, parent, attachToParent, bindingComponent);
  }

  /**
   * For a view already inflated from this layout; the view must be that layout's root.
   */
  public static MainActDynamicIssuedLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActDynamicIssuedLayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects the binding built for the supplied view.
    return (MainActDynamicIssuedLayBinding)bind(bindingComponent, view, R.layout.main_act_dynamic_issued_lay);
  }
}
