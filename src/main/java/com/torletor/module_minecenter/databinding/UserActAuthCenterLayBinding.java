/*
 * Exposes the views of user_act_auth_center_lay as final fields: four icons, a divider typed as a
 * plain View, three constraint-layout panels with three text views each, a link layout and a
 * title. Static factories inflate that layout or bind an existing tree from it, and all of them
 * end in ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout id. The
 * overloads without a component substitute DataBindingUtil.getDefaultComponent().
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActAuthCenterLayBinding extends ViewDataBinding {
  /**
   * Four icons for three panels. The subclass fills iconTwo, iconThree and iconFour from the slot
   * just after panel one, panel two and panel three respectively.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  /**
   * Typed as View, so any view type in the layout is accepted for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final ConstraintLayout panelThree;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Each panel's texts are declared out of numeric order, for example second, first, third for
   * panel one. The constructor takes them in this same declared order.
   */
  @NonNull
  public final TextView panelOneSecondText;

  @NonNull
  public final TextView panelOneFirstText;

  @NonNull
  public final TextView panelOneThirdText;

  @NonNull
  public final TextView panelTwoThirdText;

  @NonNull
  public final TextView panelThreeThirdText;

  @NonNull
  public final TextView panelTwoSecondText;

  @NonNull
  public final TextView panelTwoFirstText;

  @NonNull
  public final TextView panelThreeSecondText;

  @NonNull
  public final TextView panelThreeFirstText;

  /**
   * Thirteen of the nineteen views are ImageViews or TextViews, so a subclass that passes them out
   * of this positional order would still cast successfully but expose the wrong views.
   */
  public UserActAuthCenterLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, View divider,
      ConstraintLayout panelOne, ConstraintLayout panelTwo, ConstraintLayout panelThree,
      LinearLayout linkLayout, TextView titleText, TextView panelOneSecondText,
      TextView panelOneFirstText, TextView panelOneThirdText, TextView panelTwoThirdText,
      TextView panelThreeThirdText, TextView panelTwoSecondText, TextView panelTwoFirstText,
      TextView panelThreeSecondText, TextView panelThreeFirstText) {
    // Must come first. The subclass passes 0 local fields to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.divider = divider;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.linkLayout = linkLayout;
    this.titleText = titleText;
    this.panelOneSecondText = panelOneSecondText;
    this.panelOneFirstText = panelOneFirstText;
    this.panelOneThirdText = panelOneThirdText;
    this.panelTwoThirdText = panelTwoThirdText;
    this.panelThreeThirdText = panelThreeThirdText;
    this.panelTwoSecondText = panelTwoSecondText;
    this.panelTwoFirstText = panelTwoFirstText;
    this.panelThreeSecondText = panelThreeSecondText;
    this.panelThreeFirstText = panelThreeFirstText;
  }

  /**
   * Binds an existing tree with the default component, through the two-argument overload.
   */
  @NonNull
  public static UserActAuthCenterLayBinding bindView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActAuthCenterLayBinding bindView(@NonNull View root,
      @Nullable Object component) {
    // The cast narrows the binding that ViewDataBinding.bind resolves for root under
    // user_act_auth_center_lay.
    return (UserActAuthCenterLayBinding) ViewDataBinding.bind(component, root, MineCenterResources.Layout.user_act_auth_center_lay);
  }

  /**
   * Goes through the two-argument overload, which inflates with a null parent and no attach,
   * leaving the caller to place getRoot().
   */
  @NonNull
  public static UserActAuthCenterLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static UserActAuthCenterLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActAuthCenterLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns its binding typed by the explicit type argument.
    return ViewDataBinding.<UserActAuthCenterLayBinding>inflateInternal(inflater, MineCenterResources.Layout.user_act_auth_center_lay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserActAuthCenterLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<UserActAuthCenterLayBinding>inflateInternal(inflater, MineCenterResources.Layout.user_act_auth_center_lay, null, false, component);
  }
}
