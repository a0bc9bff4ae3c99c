/*
 * Gives typed references to two cards, a divider and two switches in the other settings layout,
 * along with inflate and bind entry points. The short forms use the default binding component and
 * forward to the long forms. The long forms pass this class's single layout id to the library.
 * Fields are final and set only by the constructor, in the order of its arguments.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;
import com.torvavio.lib_middle.widge.SwitchEx;

public abstract class MiddleActOtherSettingLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout firstCard;

  @NonNull
  public final ConstraintLayout secondCard;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchEx firstSwitch;

  @NonNull
  public final SwitchEx secondSwitch;

  /**
   * firstCard and secondCard share a type, as do firstSwitch and secondSwitch, so a subclass that
   * swaps those arguments gets swapped fields without a compile error.
   */
  public MiddleActOtherSettingLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout firstCard, ConstraintLayout secondCard, View divider,
      SwitchEx firstSwitch, SwitchEx secondSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.divider = divider;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
  }

  @NonNull
  public static MiddleActOtherSettingLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleActOtherSettingLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot controls whether root receives the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MiddleActOtherSettingLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id and returns its binding, cast by the type argument.
    return ViewDataBinding.<MiddleActOtherSettingLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_act_other_setting_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MiddleActOtherSettingLayBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent is given, so the root view gets no parent layout params.
    return ViewDataBinding.<MiddleActOtherSettingLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_act_other_setting_lay, null, false, component);
  }

  public static MiddleActOtherSettingLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiddleActOtherSettingLayBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from the same layout id.
    return (MiddleActOtherSettingLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_act_other_setting_lay);
  }
}
