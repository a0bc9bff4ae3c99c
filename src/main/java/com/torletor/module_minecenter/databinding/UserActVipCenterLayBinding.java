/*
 * Declares typed handles for 63 views of a layout, among them a CircleImageView, a
 * NestedScrollView, a CoordinatorLayout, a RecyclerView, 24 LinearLayout rows, 13 value TextViews
 * and 10 label TextViews. It also provides static inflate and bind entry points. The constructor
 * receives every view positionally and stores each in the final field of the same name. The
 * inflate and bind overloads all reach ViewDataBinding with this layout's resource id and cast the
 * result to this type, supplying DataBindingUtil's default component when none is given.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActVipCenterLayBinding extends ViewDataBinding {
  /**
   * Fields are final and set only in the constructor, so an instance always refers to the views of
   * the one hierarchy it was built for; the constructor itself does no null check.
   */
  public final @NonNull ImageView backImage;

  /**
   * Typed as the lib_common CircleImageView, so the view at this position in the layout must be
   * that class or the cast in the implementation throws during construction.
   */
  public final @NonNull CircleImageView avatarImage;

  public final @NonNull ImageView crownImage;

  public final @NonNull TextView footerText;

  public final @NonNull View dividerView;

  /**
   * The rowLayout, valueText and labelText fields are declared in no numeric order; the number in
   * the name, not the declaration position, is what matches the constructor parameter of the same
   * name.
   */
  public final @NonNull LinearLayout rowLayout14;

  public final @NonNull TextView labelText6;

  public final @NonNull ConstraintLayout bottomLayout;

  public final @NonNull TextView labelText3;

  public final @NonNull TextView labelText4;

  public final @NonNull TextView valueText8;

  public final @NonNull ConstraintLayout vipLayout;

  public final @NonNull ImageView settingsImage;

  public final @NonNull TextView labelText10;

  public final @NonNull LinearLayout rowLayout16;

  public final @NonNull LinearLayout rowLayout12;

  public final @NonNull TextView valueText4;

  public final @NonNull ImageView vipBadgeImage;

  public final @NonNull LinearLayout rowLayout4;

  public final @NonNull TextView valueText6;

  public final @NonNull TextView valueText10;

  public final @NonNull LinearLayout rowLayout23;

  public final @NonNull LinearLayout rowLayout6;

  public final @NonNull TextView valueText12;

  public final @NonNull LinearLayout rowLayout11;

  public final @NonNull LinearLayout rowLayout17;

  public final @NonNull TextView valueText5;

  public final @NonNull TextView labelText8;

  public final @NonNull LinearLayout rowLayout3;

  public final @NonNull LinearLayout rowLayout5;

  public final @NonNull NestedScrollView contentScrollView;

  public final @NonNull TextView valueText3;

  public final @NonNull TextView valueText11;

  public final @NonNull TextView labelText7;

  public final @NonNull ConstraintLayout headerLayout;

  public final @NonNull LinearLayout rowLayout24;

  public final @NonNull LinearLayout rowLayout15;

  /**
   * The implementation clears this frame's tag and passes it to commonViewPaddingTopForStatusBar
   * on every pass where bit 0x1 is dirty.
   */
  public final @NonNull FrameLayout statusBarLayout;

  public final @NonNull LinearLayout rowLayout13;

  public final @NonNull LinearLayout rowLayout8;

  public final @NonNull LinearLayout rowLayout9;

  public final @NonNull TextView valueText2;

  public final @NonNull LinearLayout rowLayout7;

  public final @NonNull LinearLayout rowLayout20;

  public final @NonNull LinearLayout rowLayout18;

  public final @NonNull LinearLayout rowLayout19;

  public final @NonNull LinearLayout rowLayout10;

  public final @NonNull LinearLayout rowLayout2;

  public final @NonNull TextView labelText1;

  public final @NonNull TextView labelText2;

  public final @NonNull TextView valueText1;

  public final @NonNull TextView labelText5;

  public final @NonNull LinearLayout rowLayout1;

  public final @NonNull TextView valueText7;

  public final @NonNull ConstraintLayout infoLayout;

  public final @NonNull TextView titleText;

  public final @NonNull LinearLayout rowLayout21;

  public final @NonNull TextView labelText9;

  public final @NonNull LinearLayout rowLayout22;

  public final @NonNull TextView valueText9;

  public final @NonNull CoordinatorLayout coordinatorLayout;

  public final @NonNull TextView valueText13;

  /**
   * Held only as a reference; no adapter or layout manager is set in these binding classes.
   */
  public final @NonNull RecyclerView recyclerView;

  /**
   * The parameter order differs from the field order and groups views by type. Because 24
   * LinearLayouts and 25 TextViews share types, swapping two arguments compiles yet attaches the
   * wrong view, so the implementation's argument list must track this order exactly.
   */
  public UserActVipCenterLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, ConstraintLayout headerLayout, ConstraintLayout vipLayout,
      ConstraintLayout infoLayout, CoordinatorLayout coordinatorLayout, ConstraintLayout bottomLayout,
      FrameLayout statusBarLayout, ImageView backImage, TextView titleText, ImageView vipBadgeImage,
      ImageView crownImage, ImageView settingsImage, LinearLayout rowLayout1,
      LinearLayout rowLayout2, LinearLayout rowLayout3, LinearLayout rowLayout4,
      LinearLayout rowLayout5, LinearLayout rowLayout6, LinearLayout rowLayout7,
      LinearLayout rowLayout8, LinearLayout rowLayout9, LinearLayout rowLayout10,
      LinearLayout rowLayout11, LinearLayout rowLayout12, LinearLayout rowLayout13,
      LinearLayout rowLayout14, LinearLayout rowLayout15, LinearLayout rowLayout16,
      LinearLayout rowLayout17, LinearLayout rowLayout18, LinearLayout rowLayout19,
      LinearLayout rowLayout20, LinearLayout rowLayout21, LinearLayout rowLayout22,
      LinearLayout rowLayout23, LinearLayout rowLayout24, NestedScrollView contentScrollView,
      RecyclerView recyclerView, TextView valueText1, TextView valueText2, TextView valueText3,
      TextView valueText4, TextView valueText5, TextView valueText6, TextView valueText7,
      TextView valueText8, TextView valueText9, TextView valueText10, TextView valueText11,
      TextView valueText12, TextView valueText13, TextView labelText1, TextView labelText2,
      TextView labelText3, TextView labelText4, TextView labelText5, TextView labelText6,
      TextView labelText7, TextView labelText8, TextView labelText9, TextView labelText10,
      TextView footerText, View dividerView) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.vipLayout = vipLayout;
    this.infoLayout = infoLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomLayout = bottomLayout;
    this.statusBarLayout = statusBarLayout;
    this.backImage = backImage;
    this.titleText = titleText;
    this.vipBadgeImage = vipBadgeImage;
    this.crownImage = crownImage;
    this.settingsImage = settingsImage;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.rowLayout10 = rowLayout10;
    this.rowLayout11 = rowLayout11;
    this.rowLayout12 = rowLayout12;
    this.rowLayout13 = rowLayout13;
    this.rowLayout14 = rowLayout14;
    this.rowLayout15 = rowLayout15;
    this.rowLayout16 = rowLayout16;
    this.rowLayout17 = rowLayout17;
    this.rowLayout18 = rowLayout18;
    this.rowLayout19 = rowLayout19;
    this.rowLayout20 = rowLayout20;
    this.rowLayout21 = rowLayout21;
    this.rowLayout22 = rowLayout22;
    this.rowLayout23 = rowLayout23;
    this.rowLayout24 = rowLayout24;
    this.contentScrollView = contentScrollView;
    this.recyclerView = recyclerView;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
    this.valueText6 = valueText6;
    this.valueText7 = valueText7;
    this.valueText8 = valueText8;
    this.valueText9 = valueText9;
    this.valueText10 = valueText10;
    this.valueText11 = valueText11;
    this.valueText12 = valueText12;
    this.valueText13 = valueText13;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.labelText9 = labelText9;
    this.labelText10 = labelText10;
    this.footerText = footerText;
    this.dividerView = dividerView;
  }

  public static @NonNull UserActVipCenterLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the component last registered with DataBindingUtil, possibly null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated together with the other Object-component overloads; the no-component forms delegate
   * here.
   */
  @Deprecated
  public static @NonNull UserActVipCenterLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so root layout_ attributes have nothing to resolve against and
    // the hierarchy comes back detached.
    return (UserActVipCenterLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActVipCenterLay, null, false, bindingComponent);
  }

  public static @NonNull UserActVipCenterLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params, and the hierarchy is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull UserActVipCenterLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (UserActVipCenterLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActVipCenterLay, root, attachToRoot, bindingComponent);
  }

  public static @NonNull UserActVipCenterLayBinding bind(@NonNull View view) {
    // Binds an already inflated hierarchy; the view should be this layout's root so the mapped
    // slots line up.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull UserActVipCenterLayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding resolved for this layout id is of this type.
    return (UserActVipCenterLayBinding)ViewDataBinding.bind(bindingComponent, view, MineCenterResources.MinecenterResourceIdsMain.userActVipCenterLay);
  }
}
