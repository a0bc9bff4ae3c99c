/*
 * Declares the typed handle for one layout with eleven views, held in final fields that the
 * constructor sets once. The static factories inflate or bind that layout and return the handle.
 * The overloads without a component fetch the default one and forward to the deprecated overloads,
 * which call ViewDataBinding with the layout ID.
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

/**
 * Abstract; the factories return a concrete subclass chosen for the layout ID.
 */
public abstract class UserDialogVipCouponCenterLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  /**
   * Parameters are positional; UserDialogVipCouponCenterLayBindingImpl fills them from slot
   * indexes, so their order must stay in step with that call.
   */
  public UserDialogVipCouponCenterLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintRoot, ImageView imageFirst,
      ImageView imageSecond, LinearLayout linearFirst, LinearLayout linearSecond,
      TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth,
      TextView textFifth, TextView textSixth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
  }

  @NonNull
  @Deprecated
  public static UserDialogVipCouponCenterLayBinding inflateNoGroup(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back unattached, with its layout parameters
    // not resolved against a parent.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserDialogVipCouponCenter, null, false, component);
  }

  @NonNull
  public static UserDialogVipCouponCenterLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null.
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDialogVipCouponCenterLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root before the handle is returned.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserDialogVipCouponCenter, root, attachToRoot, component);
  }

  @NonNull
  public static UserDialogVipCouponCenterLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateNoGroup with the default component.
    return inflateNoGroup(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserDialogVipCouponCenterLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDialogVipCouponCenterLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A view already holding a binding gets it back; otherwise one is created for this layout ID.
    return (UserDialogVipCouponCenterLayBinding)bind(component, view, MineCenterResources.Layout.layoutUserDialogVipCouponCenter);
  }
}
