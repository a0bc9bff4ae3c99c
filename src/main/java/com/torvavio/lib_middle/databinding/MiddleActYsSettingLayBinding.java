/*
 * Gives typed references to a long settings page, with nine item rows, three dividers, eight
 * switches, a header with an icon, a scroll container and fifteen labels. The constructor takes
 * every view as an argument and stores each in the field of the same name, and nothing reassigns
 * them. The inflate forms without a component add the default one and forward. All inflate and
 * bind paths pass the same layout id to the library, so the returned object always covers this
 * layout.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;
import com.torvavio.lib_middle.widge.SwitchEx;

public abstract class MiddleActYsSettingLayBinding extends ViewDataBinding {
  /**
   * Nine row containers, itemOne to itemNine, each a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemOne;

  @NonNull
  public final ConstraintLayout itemTwo;

  @NonNull
  public final ConstraintLayout itemThree;

  @NonNull
  public final ConstraintLayout itemFour;

  @NonNull
  public final ConstraintLayout itemFive;

  @NonNull
  public final ConstraintLayout itemSix;

  @NonNull
  public final ConstraintLayout itemSeven;

  @NonNull
  public final ConstraintLayout itemEight;

  @NonNull
  public final ConstraintLayout itemNine;

  /**
   * Three plain View dividers; the shown subclass fills dividerThree from the view with id
   * top_view.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  /**
   * Eight switches; with nine items and eight switches, not every item has a switch field here.
   */
  @NonNull
  public final SwitchEx switchOne;

  @NonNull
  public final SwitchEx switchTwo;

  @NonNull
  public final SwitchEx switchThree;

  @NonNull
  public final SwitchEx switchFour;

  @NonNull
  public final SwitchEx switchFive;

  @NonNull
  public final SwitchEx switchSix;

  @NonNull
  public final SwitchEx switchSeven;

  @NonNull
  public final SwitchEx switchEight;

  /**
   * The single ImageView, which the subclass takes from the ys_arrow_icon id.
   */
  @NonNull
  public final ImageView arrowIcon;

  /**
   * Container taken from the ys_header_layout id.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Scrolling container taken from the ys_scroll_container id.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Fifteen labels, labelOne to labelFifteen, each matched to the id with the same ordinal in the
   * subclass.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final TextView labelTwelve;

  @NonNull
  public final TextView labelThirteen;

  @NonNull
  public final TextView labelFourteen;

  @NonNull
  public final TextView labelFifteen;

  /**
   * Arguments arrive grouped by type in a fixed order: items, dividers, switches, icon, header,
   * scroll, labels. Many adjacent arguments share a type, so a misordered subclass call compiles
   * and silently mixes up fields.
   */
  public MiddleActYsSettingLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout itemOne, ConstraintLayout itemTwo,
      ConstraintLayout itemThree, ConstraintLayout itemFour, ConstraintLayout itemFive,
      ConstraintLayout itemSix, ConstraintLayout itemSeven, ConstraintLayout itemEight,
      ConstraintLayout itemNine, View dividerOne, View dividerTwo, View dividerThree,
      SwitchEx switchOne, SwitchEx switchTwo, SwitchEx switchThree, SwitchEx switchFour,
      SwitchEx switchFive, SwitchEx switchSix, SwitchEx switchSeven, SwitchEx switchEight,
      ImageView arrowIcon, LinearLayout headerLayout, NestedScrollView scrollContainer,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight,
      TextView labelNine, TextView labelTen, TextView labelEleven, TextView labelTwelve,
      TextView labelThirteen, TextView labelFourteen, TextView labelFifteen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.itemNine = itemNine;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.switchSeven = switchSeven;
    this.switchEight = switchEight;
    this.arrowIcon = arrowIcon;
    this.headerLayout = headerLayout;
    this.scrollContainer = scrollContainer;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.labelFourteen = labelFourteen;
    this.labelFifteen = labelFifteen;
  }

  @NonNull
  public static MiddleActYsSettingLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleActYsSettingLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether root receives the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MiddleActYsSettingLayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id and returns its binding, cast by the type argument.
    return ViewDataBinding.<MiddleActYsSettingLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_act_ys_setting_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MiddleActYsSettingLayBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attach false applies no parent layout params to the root.
    return ViewDataBinding.<MiddleActYsSettingLayBinding>inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_act_ys_setting_lay, null, false, component);
  }

  public static MiddleActYsSettingLayBinding bind(@NonNull View view) {
    // Delegates with the default component so that both bind forms behave the same.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiddleActYsSettingLayBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view came from this layout id.
    return (MiddleActYsSettingLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_act_ys_setting_lay);
  }
}
