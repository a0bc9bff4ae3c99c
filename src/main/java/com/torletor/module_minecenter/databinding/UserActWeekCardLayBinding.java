/*
 * Exposes the sixteen views of the week card layout as final fields. They include a WebView, a
 * close ImageView, the tvRecent text, and two matching groups of chat, coin and video
 * LinearLayouts, each group with an original-price text and a buy text. A sign row with its two
 * texts closes the list. Static factories inflate the layout or bind an existing view through
 * ViewDataBinding keyed by the same layout id, returning the built binding as this type. Overloads
 * without a component fall back to DataBindingUtil's default.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_week_card_lay: the views its screen uses.
 */
public abstract class UserActWeekCardLayBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final LinearLayout layoutReward38Chat;

  @NonNull
  public final LinearLayout layoutReward38Coin;

  @NonNull
  public final LinearLayout layoutReward38Video;

  @NonNull
  public final TextView tvOriginalPrice38;

  @NonNull
  public final TextView tvBuy38;

  @NonNull
  public final LinearLayout layoutReward88Chat;

  @NonNull
  public final LinearLayout layoutReward88Coin;

  @NonNull
  public final LinearLayout layoutReward88Video;

  @NonNull
  public final TextView tvOriginalPrice88;

  @NonNull
  public final TextView tvBuy88;

  @NonNull
  public final LinearLayout layoutSign;

  @NonNull
  public final TextView tvSignText;

  @NonNull
  public final TextView tvSign;

  /**
   * A subclass must pass the sixteen located views in exactly this order. The 38 group runs from
   * layoutReward38Chat to tvBuy38, the 88 group repeats that pattern, and layoutSign, tvSignText
   * and tvSign come last. The final fields are set once here.
   */
  protected UserActWeekCardLayBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView, ImageView ivClose, TextView tvRecent, LinearLayout layoutReward38Chat, LinearLayout layoutReward38Coin, LinearLayout layoutReward38Video, TextView tvOriginalPrice38, TextView tvBuy38, LinearLayout layoutReward88Chat, LinearLayout layoutReward88Coin, LinearLayout layoutReward88Video, TextView tvOriginalPrice88, TextView tvBuy88, LinearLayout layoutSign, TextView tvSignText, TextView tvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.ivClose = ivClose;
    this.tvRecent = tvRecent;
    this.layoutReward38Chat = layoutReward38Chat;
    this.layoutReward38Coin = layoutReward38Coin;
    this.layoutReward38Video = layoutReward38Video;
    this.tvOriginalPrice38 = tvOriginalPrice38;
    this.tvBuy38 = tvBuy38;
    this.layoutReward88Chat = layoutReward88Chat;
    this.layoutReward88Coin = layoutReward88Coin;
    this.layoutReward88Video = layoutReward88Video;
    this.tvOriginalPrice88 = tvOriginalPrice88;
    this.tvBuy88 = tvBuy88;
    this.layoutSign = layoutSign;
    this.tvSignText = tvSignText;
    this.tvSign = tvSign;
  }

  @NonNull
  public static UserActWeekCardLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActWeekCardLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the returned root view.
    return ViewDataBinding.<UserActWeekCardLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_week_card_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActWeekCardLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActWeekCardLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false: the root's layout attributes are not turned into layout parameters
    // until the caller adds the view to a parent.
    return ViewDataBinding.<UserActWeekCardLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_week_card_lay, null, false, component);
  }

  public static UserActWeekCardLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActWeekCardLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout, since that layout id decides
    // which binding the library constructs.
    return (UserActWeekCardLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_week_card_lay);
  }
}
