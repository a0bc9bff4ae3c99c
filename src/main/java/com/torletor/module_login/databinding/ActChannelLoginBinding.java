/*
 * Typed handle to the act_channel_login layout's views: brand logo and slogan, phone, SMS and WX
 * entries, a help area, a protocol area and a top safe-area container. The inflate and bind
 * overloads each resolve to ViewDataBinding with R.layout.act_channel_login, and the generated
 * subclass supplies the views it finds to the constructor.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_login.R;

public abstract class ActChannelLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final ImageView wxIcon;

  @NonNull
  public final LinearLayout brandLayout;

  /**
   * Typed only as View, so callers must cast it before using any subclass methods.
   */
  @NonNull
  public final View protocolLayout;

  @NonNull
  public final SafeAreaLinearLayout topSafeArea;

  @NonNull
  public final TextView brandSlogan;

  @NonNull
  public final TextView otherSmsLogin;

  @NonNull
  public final TextView phoneLogin;

  /**
   * wxLogin and helpText are LinearLayout containers, unlike phoneLogin and otherSmsLogin, which
   * are TextViews.
   */
  @NonNull
  public final LinearLayout wxLogin;

  @NonNull
  public final LinearLayout helpText;

  /**
   * Argument order is fixed and must match the subclass call. The three TextViews and the three
   * LinearLayouts are interchangeable by type, so a swap compiles without any error.
   */
  public ActChannelLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView brandLogo, ImageView wxIcon, LinearLayout brandLayout, View protocolLayout,
      SafeAreaLinearLayout topSafeArea, TextView brandSlogan, TextView otherSmsLogin,
      TextView phoneLogin, LinearLayout wxLogin, LinearLayout helpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandLogo = brandLogo;
    this.wxIcon = wxIcon;
    this.brandLayout = brandLayout;
    this.protocolLayout = protocolLayout;
    this.topSafeArea = topSafeArea;
    this.brandSlogan = brandSlogan;
    this.otherSmsLogin = otherSmsLogin;
    this.phoneLogin = phoneLogin;
    this.wxLogin = wxLogin;
    this.helpText = helpText;
  }

  /**
   * Inflates with no parent, through the two-argument overload and the default component.
   */
  @NonNull
  public static ActChannelLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActChannelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActChannelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActChannelLoginBinding>inflateInternal(inflater, R.layout.act_channel_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActChannelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActChannelLoginBinding>inflateInternal(inflater, R.layout.act_channel_login, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static ActChannelLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActChannelLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActChannelLoginBinding)bind(component, view, R.layout.act_channel_login);
  }
}
