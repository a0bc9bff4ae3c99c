/*
 * Exposes thirteen views of the rates setting layout as public final fields and offers inflate and
 * bind factories keyed on that layout's resource id. The views include LinearLayout and TextView
 * pairs for the chat, audio, video and friend prices. The rest are a content LinearLayout, a charm
 * level TextView, a divider View and two top-up TextViews. The concrete subclass supplies all
 * thirteen by position to the protected constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_rates_setting_lay: the views its screen uses.
 */
public abstract class UserActRatesSettingLayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCharmLevel;

  /**
   * Each price row is a LinearLayout paired with the TextView declared after it; the subclass maps
   * each pair to adjacent slots.
   */
  @NonNull
  public final LinearLayout layoutChatPrice;

  @NonNull
  public final TextView tvChatPrice;

  @NonNull
  public final LinearLayout layoutAudioPrice;

  @NonNull
  public final TextView tvAudioPrice;

  @NonNull
  public final LinearLayout layoutVideoPrice;

  @NonNull
  public final TextView tvVideoPrice;

  @NonNull
  public final LinearLayout layoutFriendPrice;

  @NonNull
  public final TextView tvFriendPrice;

  /**
   * Typed as plain View, so the layout may use any view class at this id, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View friendPriceDivider;

  @NonNull
  public final TextView tvTopUp;

  /**
   * Declared as a TextView, so the element at this id must be a TextView or a subclass of one, or
   * the subclass cast throws.
   */
  @NonNull
  public final TextView btnTopUp;

  /**
   * Takes thirteen positional view parameters, and several share a type. Passing two TextViews in
   * swapped order would compile and silently bind the wrong fields.
   */
  protected UserActRatesSettingLayBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContent, TextView tvCharmLevel, LinearLayout layoutChatPrice, TextView tvChatPrice, LinearLayout layoutAudioPrice, TextView tvAudioPrice, LinearLayout layoutVideoPrice, TextView tvVideoPrice, LinearLayout layoutFriendPrice, TextView tvFriendPrice, View friendPriceDivider, TextView tvTopUp, TextView btnTopUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvCharmLevel = tvCharmLevel;
    this.layoutChatPrice = layoutChatPrice;
    this.tvChatPrice = tvChatPrice;
    this.layoutAudioPrice = layoutAudioPrice;
    this.tvAudioPrice = tvAudioPrice;
    this.layoutVideoPrice = layoutVideoPrice;
    this.tvVideoPrice = tvVideoPrice;
    this.layoutFriendPrice = layoutFriendPrice;
    this.tvFriendPrice = tvFriendPrice;
    this.friendPriceDivider = friendPriceDivider;
    this.tvTopUp = tvTopUp;
    this.btnTopUp = btnTopUp;
  }

  @NonNull
  public static UserActRatesSettingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRatesSettingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<UserActRatesSettingLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_rates_setting_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActRatesSettingLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActRatesSettingLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: the caller places getRoot() itself.
    return ViewDataBinding.<UserActRatesSettingLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_rates_setting_lay, null, false, component);
  }

  public static UserActRatesSettingLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActRatesSettingLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (UserActRatesSettingLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_rates_setting_lay);
  }
}
