/*
 * Exposes the recycler view, scroll view and three text views of user_act_announced_lay as final
 * fields, with static factories that inflate that layout or bind an existing tree from it. Every
 * factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout id. The
 * overloads without a component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActAnnouncedLayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order (recyclerView, scrollView, titleText, subtitleText, footerText) differs from
   * field declaration order, and a subclass must follow the parameter order. Three of the
   * parameters are TextViews, so a swap would not fail a cast.
   */
  public UserActAnnouncedLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, NestedScrollView scrollView, TextView titleText,
      TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  /**
   * Binds an existing tree with the default component, through the two-argument overload.
   */
  @NonNull
  public static UserActAnnouncedLayBinding bindView(@NonNull View root) {
    return bindView(root,  DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActAnnouncedLayBinding bindView(@NonNull View root,
      @Nullable Object component) {
    // The cast narrows the binding that ViewDataBinding.bind resolves for root under
    // user_act_announced_lay.
    return (UserActAnnouncedLayBinding) ViewDataBinding.bind(component, root, MineCenterResources.Layout.user_act_announced_lay);
  }

  /**
   * Goes through the two-argument overload, which inflates with a null parent and no attach,
   * leaving the caller to place getRoot().
   */
  @NonNull
  public static UserActAnnouncedLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated tree.
   */
  @NonNull
  public static UserActAnnouncedLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActAnnouncedLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns its binding typed by the explicit type argument.
    return ViewDataBinding.<UserActAnnouncedLayBinding>inflateInternal(inflater, MineCenterResources.Layout.user_act_announced_lay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserActAnnouncedLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<UserActAnnouncedLayBinding>inflateInternal(inflater, MineCenterResources.Layout.user_act_announced_lay, null, false, component);
  }
}
