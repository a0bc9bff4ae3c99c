/*
 * Obtains a binding for the activity_logints layout, either by inflating the layout or by
 * attaching to a view that is already inflated. Each short public method fills in
 * DataBindingUtil's default component and passes the call to a variant that takes a component.
 * That variant calls ViewDataBinding's inflateInternal or bind with this layout's id, and the
 * concrete subclass holds the resulting views.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLogintsBinding extends ViewDataBinding {
  /**
   * Passes everything straight to ViewDataBinding; ActivityLogintsBindingImpl passes 0 as the
   * local field count, so no observable fields are tracked.
   */
  public ActivityLogintsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLogintsBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogintsBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogintsBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag give the detached result that inflateView(inflater) promises.
    return ViewDataBinding.<ActivityLogintsBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.activity_logints, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLogintsBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogintsBinding>inflateInternal(inflater, com.torletor.module_login.R.layout.activity_logints, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogintsBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogintsBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes bind returned the binding mapped to this layout id, which is why the layout
    // id is passed explicitly.
    return (ActivityLogintsBinding)bind(component, view, com.torletor.module_login.R.layout.activity_logints);
  }
}
