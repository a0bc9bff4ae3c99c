/*
 * Declares typed view handles for the main_act_help_details_lay layout, including a Guideline that
 * the concrete binding positions, plus static factories that inflate or bind it. The inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout id, and the bind overloads end
 * in ViewDataBinding.bind. Each defaults to DataBindingUtil's default component.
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

import com.torletor.module_main.R;

public abstract class MainActHelpDetailsLayBinding extends ViewDataBinding {
  @NonNull
  public final View communityTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Unlike the other fields, this view has no entry in the concrete binding's id table; it is
   * reached by its binding tag at slot 1.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvActionDesc;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTopLine;

  /**
   * Parameters are stored one to one into the final fields. Callers must pass them in this order,
   * which differs from slot order.
   */
  public MainActHelpDetailsLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View communityTitle, ImageView ivBack, Guideline guideline, TextView tvActionDesc,
      TextView tvActionTitle, TextView tvTitle, View viewTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityTitle = communityTitle;
    this.ivBack = ivBack;
    this.guideline = guideline;
    this.tvActionDesc = tvActionDesc;
    this.tvActionTitle = tvActionTitle;
    this.tvTitle = tvTitle;
    this.viewTopLine = viewTopLine;
  }

  @NonNull
  public static MainActHelpDetailsLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, giving a detached root with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActHelpDetailsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Preserves the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActHelpDetailsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActHelpDetailsLayBinding>inflateInternal(inflater, R.layout.main_act_help_details_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActHelpDetailsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActHelpDetailsLayBinding>inflateInternal(inflater, R.layout.main_act_help_details_lay, null, false, component);
  }

  public static MainActHelpDetailsLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActHelpDetailsLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose this layout's binding class before the cast.
    return (MainActHelpDetailsLayBinding)bind(component, view, R.layout.main_act_help_details_lay);
  }
}
