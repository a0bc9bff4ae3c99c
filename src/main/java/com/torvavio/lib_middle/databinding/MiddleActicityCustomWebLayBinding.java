/*
 * Gives typed references to a custom web view, its container and a progress view in the web page
 * layout, along with inflate and bind entry points. The short forms use the default binding
 * component and forward to the long forms. The long forms pass the one layout id to the library,
 * so every path yields a binding for this layout. The three fields are set only by the
 * constructor.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.cuswebview.CusX5WebView;
import com.torvavio.lib_middle.ResourceIds;

/**
 * Abstract because a subclass supplies the views; callers read the final fields.
 */
public abstract class MiddleActicityCustomWebLayBinding extends ViewDataBinding {
  @NonNull
  public final CusX5WebView webView;

  @NonNull
  public final LinearLayout webContainer;

  @NonNull
  public final View progressBar;

  /**
   * progressBar is typed as a plain View, so callers get no progress-specific methods without a
   * cast.
   */
  public MiddleActicityCustomWebLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CusX5WebView webView, LinearLayout webContainer, View progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.webContainer = webContainer;
    this.progressBar = progressBar;
  }

  @NonNull
  public static MiddleActicityCustomWebLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached until attached by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleActicityCustomWebLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot controls whether root receives the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MiddleActicityCustomWebLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<MiddleActicityCustomWebLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_acticity_custom_web_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MiddleActicityCustomWebLayBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<MiddleActicityCustomWebLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_acticity_custom_web_lay, null, false, component);
  }

  public static MiddleActicityCustomWebLayBinding bind(@NonNull View view) {
    // Delegates with the default component so both bind forms match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiddleActicityCustomWebLayBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (MiddleActicityCustomWebLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_acticity_custom_web_lay);
  }
}
