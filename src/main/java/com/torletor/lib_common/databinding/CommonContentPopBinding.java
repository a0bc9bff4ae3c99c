/*
 * Typed access to the views of the common_content_pop layout: the content text, the cancel and
 * confirm buttons and the background view, with the static helpers that inflate or bind it.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public abstract class CommonContentPopBinding extends ViewDataBinding {

  /**
   * All four fields are final and are set only in the constructor, so they keep the views that the
   * subclass passed in for the binding's whole life.
   */
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final View dialogBackground;
  @NonNull
  public final TextView tvConfirm;

  /** The parameter order is tvCancel, tvContent, dialogBackground, tvConfirm. */
  protected CommonContentPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvContent, View dialogBackground, TextView tvConfirm) {
    // The local field count goes straight to ViewDataBinding, where it sets how many observable
    // fields the binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.dialogBackground = dialogBackground;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static CommonContentPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonContentPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller has to add the
    // binding's root to a view tree itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_content_pop, null, false, component);
  }

  @NonNull
  public static CommonContentPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so the caller picks the
    // parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonContentPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given, its layout params are applied to the inflated root view, and attachToRoot
    // decides whether the view is also added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_content_pop, root, attachToRoot, component);
  }

  public static CommonContentPopBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonContentPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view passed in has to come
    // from the common_content_pop layout.
    return (CommonContentPopBinding) bind(component, view, R.layout.common_content_pop);
  }
}
