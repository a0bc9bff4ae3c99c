/*
 * Holds typed references to the views of user_frag_level_lay, so screen code can reach them
 * without looking them up, and offers static inflate and bind entry points for that layout. A
 * concrete subclass passes the views in through the protected constructor, which assigns each one
 * to a final field. The static methods route through ViewDataBinding with this layout's resource
 * id. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overload that takes one.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_frag_level_lay: the views its screen uses.
 */
public abstract class UserFragLevelLayBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * The suffixes 1 to 5 repeat across ivItemIcon, llItem, tvItemTitle and tvItemDesc, giving one
   * set of views per number. The binding itself groups nothing, so code filling an entry picks the
   * four fields by suffix.
   */
  @NonNull
  public final ImageView ivItemIcon1;

  @NonNull
  public final ImageView ivItemIcon2;

  @NonNull
  public final ImageView ivItemIcon3;

  @NonNull
  public final ImageView ivItemIcon4;

  @NonNull
  public final ImageView ivItemIcon5;

  @NonNull
  public final ImageView ivLevelIcon;

  /**
   * Typed after the view class in the layout, so LinearLayout methods can be called without a
   * cast.
   */
  @NonNull
  public final LinearLayout clIntro;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final LinearLayout llItem5;

  /**
   * Declared as a FrameLayout; code that needs another container type would have to cast.
   */
  @NonNull
  public final FrameLayout clLevelCard;

  /**
   * The binding writes no progress, max or text to this or any other view; all values come from
   * callers.
   */
  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final TextView tvIntroDesc;

  @NonNull
  public final TextView tvPrivilegeDesc;

  @NonNull
  public final TextView tvItemDesc1;

  @NonNull
  public final TextView tvItemDesc2;

  @NonNull
  public final TextView tvItemDesc3;

  @NonNull
  public final TextView tvItemDesc4;

  @NonNull
  public final TextView tvItemDesc5;

  @NonNull
  public final TextView tvItemTitle1;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvItemTitle3;

  @NonNull
  public final TextView tvItemTitle4;

  @NonNull
  public final TextView tvItemTitle5;

  /**
   * The start, end and current text views are independent of pbLevel; updating the bar does not
   * update them.
   */
  @NonNull
  public final TextView tvProgressStartLevel;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvProgressEndLevel;

  @NonNull
  public final TextView tvNextLevelTip;

  @NonNull
  public final TextView levelSeventhText;

  @NonNull
  public final TextView tvIntroTitle;

  @NonNull
  public final TextView tvUpgradeTitle;

  @NonNull
  public final TextView tvPrivilegeTitle;

  /**
   * Subclasses must pass the views in exactly this parameter order. Many neighbouring parameters
   * share a type, such as the run of TextViews, so a swap still compiles but wires the wrong view
   * to a field.
   */
  protected UserFragLevelLayBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView ivAvatar, ImageView ivItemIcon1, ImageView ivItemIcon2, ImageView ivItemIcon3, ImageView ivItemIcon4, ImageView ivItemIcon5, ImageView ivLevelIcon, LinearLayout clIntro, LinearLayout llItem1, LinearLayout llItem2, LinearLayout llItem3, LinearLayout llItem4, LinearLayout llItem5, FrameLayout clLevelCard, ProgressBar pbLevel, TextView tvIntroDesc, TextView tvPrivilegeDesc, TextView tvItemDesc1, TextView tvItemDesc2, TextView tvItemDesc3, TextView tvItemDesc4, TextView tvItemDesc5, TextView tvItemTitle1, TextView tvItemTitle2, TextView tvItemTitle3, TextView tvItemTitle4, TextView tvItemTitle5, TextView tvProgressStartLevel, TextView tvCurrentValue, TextView tvLevelName, TextView tvLevel, TextView tvProgressEndLevel, TextView tvNextLevelTip, TextView levelSeventhText, TextView tvIntroTitle, TextView tvUpgradeTitle, TextView tvPrivilegeTitle) {
    // _localFieldCount is the number of observable fields the subclass tracks, passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivItemIcon1 = ivItemIcon1;
    this.ivItemIcon2 = ivItemIcon2;
    this.ivItemIcon3 = ivItemIcon3;
    this.ivItemIcon4 = ivItemIcon4;
    this.ivItemIcon5 = ivItemIcon5;
    this.ivLevelIcon = ivLevelIcon;
    this.clIntro = clIntro;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.llItem5 = llItem5;
    this.clLevelCard = clLevelCard;
    this.pbLevel = pbLevel;
    this.tvIntroDesc = tvIntroDesc;
    this.tvPrivilegeDesc = tvPrivilegeDesc;
    this.tvItemDesc1 = tvItemDesc1;
    this.tvItemDesc2 = tvItemDesc2;
    this.tvItemDesc3 = tvItemDesc3;
    this.tvItemDesc4 = tvItemDesc4;
    this.tvItemDesc5 = tvItemDesc5;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvItemTitle3 = tvItemTitle3;
    this.tvItemTitle4 = tvItemTitle4;
    this.tvItemTitle5 = tvItemTitle5;
    this.tvProgressStartLevel = tvProgressStartLevel;
    this.tvCurrentValue = tvCurrentValue;
    this.tvLevelName = tvLevelName;
    this.tvLevel = tvLevel;
    this.tvProgressEndLevel = tvProgressEndLevel;
    this.tvNextLevelTip = tvNextLevelTip;
    this.levelSeventhText = levelSeventhText;
    this.tvIntroTitle = tvIntroTitle;
    this.tvUpgradeTitle = tvUpgradeTitle;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
  }

  @NonNull
  public static UserFragLevelLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFragLevelLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library choose the concrete subclass. Even when attachToRoot is
    // false, a non-null root still supplies layout params.
    return ViewDataBinding.<UserFragLevelLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_level_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserFragLevelLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFragLevelLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent means the inflated root gets no layout params until it is added to a
    // container.
    return ViewDataBinding.<UserFragLevelLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_level_lay, null, false, component);
  }

  public static UserFragLevelLayBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFragLevelLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated user_frag_level_lay; the result of the library call
    // is cast to this type.
    return (UserFragLevelLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_frag_level_lay);
  }
}
