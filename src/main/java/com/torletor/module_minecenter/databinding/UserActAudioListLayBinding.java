/*
 * Exposes the recycler view, two text views and two linear layouts of user_act_audio_list_lay as
 * final fields, with static factories that inflate that layout or bind an existing tree from it.
 * All factories end in ViewDataBinding.bind or ViewDataBinding.inflateInternal with the same
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActAudioListLayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Positional order: recyclerView, titleText, listLayout, countText, footerLayout. A subclass
   * must keep this order; swapping the two TextViews or the two LinearLayouts would compile and
   * cast but expose the wrong views.
   */
  public UserActAudioListLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleText, LinearLayout listLayout, TextView countText,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.countText = countText;
    this.footerLayout = footerLayout;
  }

  /**
   * Binds an existing tree with the default component, through the two-argument overload.
   */
  @NonNull
  public static UserActAudioListLayBinding bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActAudioListLayBinding bindView(@NonNull View root,
      @Nullable Object component) {
    // The cast narrows the binding that ViewDataBinding.bind resolves for root under
    // user_act_audio_list_lay.
    return (UserActAudioListLayBinding) ViewDataBinding.bind(component, root, MineCenterResources.Layout.user_act_audio_list_lay);
  }

  /**
   * Goes through the two-argument overload, which inflates with a null parent and no attach, so
   * the caller places getRoot().
   */
  @NonNull
  public static UserActAudioListLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static UserActAudioListLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActAudioListLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns its binding typed by the explicit type argument.
    return ViewDataBinding.<UserActAudioListLayBinding>inflateInternal(inflater, MineCenterResources.Layout.user_act_audio_list_lay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserActAudioListLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<UserActAudioListLayBinding>inflateInternal(inflater, MineCenterResources.Layout.user_act_audio_list_lay, null, false, component);
  }
}
