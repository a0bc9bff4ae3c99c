/*
 * Gives typed references to the three views of the gift animation settings layout, plus inflate
 * and bind entry points for it. The short inflate and bind forms add the default binding component
 * and forward to the longer forms. Those then call the library with the one layout id this class
 * is tied to. The constructor is the only place the view fields are set.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;
import com.torvavio.lib_middle.widge.SwitchEx;

public abstract class MiddleActGiftAnimaSettingLayBinding extends ViewDataBinding {
  @NonNull
  public final View animaRow;

  @NonNull
  public final SwitchEx animaSwitch;

  @NonNull
  public final TextView animaTitle;

  /**
   * Views are stored in argument order; animaRow and animaTitle are of different types, but any
   * plain View could be passed as animaRow.
   */
  public MiddleActGiftAnimaSettingLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View animaRow, SwitchEx animaSwitch, TextView animaTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animaRow = animaRow;
    this.animaSwitch = animaSwitch;
    this.animaTitle = animaTitle;
  }

  @NonNull
  public static MiddleActGiftAnimaSettingLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleActGiftAnimaSettingLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether root receives the inflated
    // tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MiddleActGiftAnimaSettingLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout id and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<MiddleActGiftAnimaSettingLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_act_gift_anima_setting_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MiddleActGiftAnimaSettingLayBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attach false means no parent layout params are applied to the root view.
    return ViewDataBinding.<MiddleActGiftAnimaSettingLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_act_gift_anima_setting_lay, null, false, component);
  }

  public static MiddleActGiftAnimaSettingLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiddleActGiftAnimaSettingLayBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view came from this same layout id.
    return (MiddleActGiftAnimaSettingLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_act_gift_anima_setting_lay);
  }
}
