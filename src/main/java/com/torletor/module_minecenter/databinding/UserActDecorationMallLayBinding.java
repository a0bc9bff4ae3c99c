/*
 * Exposes typed views of the user_act_decoration_mall layout, including a WebView, a top bar frame
 * and a text view, as final fields set once by the constructor. The static factories either
 * inflate the layout or wrap an existing tree. ViewDataBinding then picks the concrete subclass
 * for the layout id.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActDecorationMallLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView moneyBao;

  /**
   * Typed as android.webkit.WebView, so the element for this id must be that class or a subclass
   * for the cast in the concrete class to succeed.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View viewLine;

  /**
   * The parameter order must match the positional arguments the subclass passes. The frameLayout
   * argument comes from the view whose id is mall_frame_layout.
   */
  public UserActDecorationMallLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, FrameLayout topBar, TextView moneyBao, WebView webView,
      FrameLayout frameLayout, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.topBar = topBar;
    this.moneyBao = moneyBao;
    this.webView = webView;
    this.frameLayout = frameLayout;
    this.viewLine = viewLine;
  }

  @NonNull
  public static UserActDecorationMallLayBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActDecorationMallLayBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view under the user_act_decoration_mall layout id and casts the
    // result to this type.
    return (UserActDecorationMallLayBinding) bind(component, view, MineCenterResources.layout.user_act_decoration_mall);
  }

  @NonNull
  public static UserActDecorationMallLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static UserActDecorationMallLayBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static UserActDecorationMallLayBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (UserActDecorationMallLayBinding)inflateInternal(inflater, MineCenterResources.layout.user_act_decoration_mall, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static UserActDecorationMallLayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, then binds the new root.
    return (UserActDecorationMallLayBinding)inflateInternal(inflater, MineCenterResources.layout.user_act_decoration_mall, null, false, component);
  }
}
