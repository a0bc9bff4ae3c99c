/*
 * Declares the typed handle for one layout with eight views, held in final fields that the
 * constructor sets once. The static factories inflate or bind that layout and return the handle.
 * The overloads without a component fetch the default one and forward to the deprecated overloads
 * that call ViewDataBinding with the layout ID.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Abstract; the factories return the concrete subclass for the layout ID.
 */
public abstract class UserDialogVipCouponPopupLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTop;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Parameters are positional: UserDialogVipCouponPopupLayBindingImpl passes slot 6 first as
   * textTop, so changing the order here needs the same change there.
   */
  public UserDialogVipCouponPopupLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textTop, ConstraintLayout constraintRoot, ImageView imageIcon,
      LinearLayout linearContent, FrameLayout frameContainer, TextView textFirst,
      TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTop = textTop;
    this.constraintRoot = constraintRoot;
    this.imageIcon = imageIcon;
    this.linearContent = linearContent;
    this.frameContainer = frameContainer;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @NonNull
  @Deprecated
  public static UserDialogVipCouponPopupLayBinding inflateNoGroup(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is returned unattached and its layout parameters are not resolved
    // against a parent.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserDialogVipCouponPopup, null, false, component);
  }

  @NonNull
  public static UserDialogVipCouponPopupLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null.
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDialogVipCouponPopupLayBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, MineCenterResources.Layout.layoutUserDialogVipCouponPopup, root, attachToRoot, component);
  }

  @NonNull
  public static UserDialogVipCouponPopupLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateNoGroup(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserDialogVipCouponPopupLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDialogVipCouponPopupLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already held by view, if any; otherwise creates one for this layout ID.
    return (UserDialogVipCouponPopupLayBinding)bind(component, view, MineCenterResources.Layout.layoutUserDialogVipCouponPopup);
  }
}
