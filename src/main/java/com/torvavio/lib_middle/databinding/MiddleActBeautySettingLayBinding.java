/*
 * Gives typed, non-null references to the views of the beauty settings layout, along with static
 * entry points that produce a binding for it. Every inflate overload ends in inflateInternal, and
 * both bind overloads end in the library bind call. All of them use the same layout id, so
 * changing it in one place but not the others would make inflate and bind target different
 * layouts. The view fields are filled once by the constructor from what a concrete subclass passes
 * in, and cannot change afterwards.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;
import com.torvavio.lib_middle.widge.SwitchEx;

/**
 * Abstract because the views are supplied by a subclass constructor; callers only read the public
 * final fields.
 */
public abstract class MiddleActBeautySettingLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout settingsCardOne;

  @NonNull
  public final ConstraintLayout settingsCardTwo;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchEx featureSwitch;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView titleText;

  /**
   * The local field count goes to the base class as given; the shown subclass passes 0 because it
   * observes no fields. Views are stored in argument order, so a subclass that swaps two arguments
   * of the same type would silently swap the fields.
   */
  public MiddleActBeautySettingLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout settingsCardOne, ConstraintLayout settingsCardTwo, View divider,
      SwitchEx featureSwitch, LinearLayout contentContainer, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsCardOne = settingsCardOne;
    this.settingsCardTwo = settingsCardTwo;
    this.divider = divider;
    this.featureSwitch = featureSwitch;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
  }

  @NonNull
  public static MiddleActBeautySettingLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the returned root is detached until the
    // caller adds it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleActBeautySettingLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MiddleActBeautySettingLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id through the given inflater and returns the binding
    // for it, typed by the explicit type argument.
    return ViewDataBinding.<MiddleActBeautySettingLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_act_beauty_setting_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MiddleActBeautySettingLayBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attach false means the inflater applies no parent layout params to the
    // root view.
    return ViewDataBinding.<MiddleActBeautySettingLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_act_beauty_setting_lay, null, false, component);
  }

  public static MiddleActBeautySettingLayBinding bind(@NonNull View view) {
    // Delegates with the default component, so both bind forms behave the same.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiddleActBeautySettingLayBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (MiddleActBeautySettingLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_act_beauty_setting_lay);
  }
}
