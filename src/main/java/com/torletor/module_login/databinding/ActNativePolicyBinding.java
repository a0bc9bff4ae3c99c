/*
 * Declares typed references to the eight id-bearing views of the act_native_policy layout, along
 * with the static factories that inflate or bind that layout. Each factory that takes no component
 * argument supplies DataBindingUtil's default component and delegates to a deprecated overload.
 * That overload asks ViewDataBinding for the concrete binding and casts it to this type. A
 * subclass supplies the views through the constructor, and the final fields keep them from then
 * on.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.R;

public abstract class ActNativePolicyBinding extends ViewDataBinding {
  public final FrameLayout backButton;

  public final ScrollView contentScroll;

  public final LinearLayout errorPanel;

  public final TextView errorText;

  public final ProgressBar loadingView;

  public final TextView policyText;

  public final TextView retryButton;

  public final TextView titleView;

  /**
   * Receives views that the subclass has already cast. _localFieldCount is the number of
   * observable fields that ViewDataBinding tracks for this binding.
   */
  public ActNativePolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backButton, ScrollView contentScroll, LinearLayout errorPanel, TextView errorText,
      ProgressBar loadingView, TextView policyText, TextView retryButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentScroll = contentScroll;
    this.errorPanel = errorPanel;
    this.errorText = errorText;
    this.loadingView = loadingView;
    this.policyText = policyText;
    this.retryButton = retryButton;
    this.titleView = titleView;
  }

  public static ActNativePolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActNativePolicyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies the layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActNativePolicyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // The library chooses the binding class registered for R.layout.act_native_policy, and the
    // cast relies on that class extending this type.
    return (ActNativePolicyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_native_policy, parent, attachToParent, component);
  }

  @Deprecated
  public static ActNativePolicyBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false mean the root comes back detached, with its own layout params
    // ignored. The caller must add it to a hierarchy.
    return (ActNativePolicyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_native_policy, null, false, component);
  }

  public static ActNativePolicyBinding bind(View view) {
    // Wraps a view that was already inflated from this layout instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActNativePolicyBinding bind(View view, Object component) {
    // The layout id tells the library which binding class to build for the view.
    return (ActNativePolicyBinding) ViewDataBinding.bind(component, view, R.layout.act_native_policy);
  }
}
