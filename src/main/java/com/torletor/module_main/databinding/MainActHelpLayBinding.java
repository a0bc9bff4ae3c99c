/*
 * Declares typed handles for the main_act_help_lay layout, plus the static factories that inflate
 * or bind it. Its views include two RecyclerViews, a WebView, a FrameLayout, a ProgressBar, a
 * NestedScrollView and a Guideline. The constructor is the only writer of the final fields, and
 * the concrete subclass supplies every view from its slot array. inflate overloads reach
 * ViewDataBinding.inflateInternal and bind overloads reach ViewDataBinding.bind, each with
 * DataBindingUtil's default component unless one is passed.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;

public abstract class MainActHelpLayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView botRecyclerView;

  @NonNull
  public final View communityTitle;

  @NonNull
  public final WebView helpWebView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottomKfBar;

  @NonNull
  public final LinearLayout llHelpKf;

  @NonNull
  public final FrameLayout llHelpWebContainer;

  @NonNull
  public final NestedScrollView nsvNativeBot;

  @NonNull
  public final ProgressBar pbHelpWebLoading;

  /**
   * The only field the concrete binding writes a value to, through its adapter during
   * executeBindings.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final TextView tvKfRedDot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHint;

  @NonNull
  public final TextView tvTopFeedback;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Seventeen views, stored in the order given. The subclass passes slots out of numeric order, so
   * this parameter list and its casts must change together.
   */
  public MainActHelpLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView botRecyclerView, View communityTitle, WebView helpWebView, ImageView ivBack,
      LinearLayout llBottomKfBar, LinearLayout llHelpKf, FrameLayout llHelpWebContainer,
      NestedScrollView nsvNativeBot, ProgressBar pbHelpWebLoading, Guideline guideline,
      RecyclerView topRecyclerView, TextView tvKfRedDot, TextView tvTitle, TextView tvTitleHint,
      TextView tvTopFeedback, View viewLine, View viewTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.botRecyclerView = botRecyclerView;
    this.communityTitle = communityTitle;
    this.helpWebView = helpWebView;
    this.ivBack = ivBack;
    this.llBottomKfBar = llBottomKfBar;
    this.llHelpKf = llHelpKf;
    this.llHelpWebContainer = llHelpWebContainer;
    this.nsvNativeBot = nsvNativeBot;
    this.pbHelpWebLoading = pbHelpWebLoading;
    this.guideline = guideline;
    this.topRecyclerView = topRecyclerView;
    this.tvKfRedDot = tvKfRedDot;
    this.tvTitle = tvTitle;
    this.tvTitleHint = tvTitleHint;
    this.tvTopFeedback = tvTopFeedback;
    this.viewLine = viewLine;
    this.viewTopLine = viewTopLine;
  }

  @NonNull
  public static MainActHelpLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActHelpLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, forwarding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActHelpLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or at the next overload, both using this layout id.
    return ViewDataBinding.<MainActHelpLayBinding>inflateInternal(inflater, R.layout.main_act_help_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActHelpLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with a null parent and attachToRoot false, so the root is returned
    // unattached.
    return ViewDataBinding.<MainActHelpLayBinding>inflateInternal(inflater, R.layout.main_act_help_lay, null, false, component);
  }

  public static MainActHelpLayBinding bind(@NonNull View view) {
    // Supplies the default component before binding an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActHelpLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class from the layout id; the cast narrows the result.
    return (MainActHelpLayBinding)bind(component, view, R.layout.main_act_help_lay);
  }
}
