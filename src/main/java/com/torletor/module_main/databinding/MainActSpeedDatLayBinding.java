/*
 * Gives typed access to the views of the main_act_speed_dat_lay layout, including views from other
 * libraries and modules such as CircleImageView, RadarView and SVGAImageView. It also offers
 * static factories that inflate that layout or wrap an existing view of it. The factories pass
 * R.layout.main_act_speed_dat_lay to ViewDataBinding, which builds the concrete subclass
 * registered for that layout. That subclass looks up the views and hands them to the constructor,
 * which stores them in the public final fields. Those fields are set once and never reassigned, so
 * callers read them directly after inflation.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torvavio.lib_middle.widge.RadarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActSpeedDatLayBinding extends ViewDataBinding {
  /**
   * The seven civHead fields and ivAvatar share the CircleImageView type. The class holds them
   * only as separate fields, not as an array, so any code handling all of them must name each one.
   */
  @NonNull
  public final CircleImageView civHead1;

  @NonNull
  public final CircleImageView civHead2;

  @NonNull
  public final CircleImageView civHead3;

  @NonNull
  public final CircleImageView civHead4;

  @NonNull
  public final CircleImageView civHead5;

  @NonNull
  public final CircleImageView civHead6;

  @NonNull
  public final CircleImageView civHead7;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutAvatars;

  @NonNull
  public final FrameLayout layoutBenefit;

  @NonNull
  public final FrameLayout flTimerRow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMatchingIcon;

  @NonNull
  public final ImageView ivFreeTrialBg;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout layoutMatchingBottom;

  @NonNull
  public final LinearLayout llMatchRule;

  @NonNull
  public final LinearLayout llMatchStatus;

  @NonNull
  public final LinearLayout layoutMatchTip;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutAvatarList;

  @NonNull
  public final LinearLayout llVideoChatPrice;

  /**
   * RadarView comes from the lib_middle module, so this binding cannot compile without that
   * module.
   */
  @NonNull
  public final RadarView radarView;

  @NonNull
  public final RelativeLayout layoutSpeedAnim;

  /**
   * SVGAImageView comes from the SVGA player library imported above. Like every field here it is
   * only a reference: starting or stopping its animation is left to the code holding the binding.
   */
  @NonNull
  public final SVGAImageView svgaSpeed;

  @NonNull
  public final TextView tvMatchPrice;

  @NonNull
  public final TextView tvEncounterStats;

  @NonNull
  public final TextView tvMatchSuccess;

  @NonNull
  public final TextView tvEncounterTitle;

  @NonNull
  public final TextView tvExitMatch;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvMatchingDesc;

  @NonNull
  public final TextView tvMatchingTip;

  @NonNull
  public final TextView tvMatchTipLine2;

  @NonNull
  public final TextView tvMatchTipTitle;

  @NonNull
  public final TextView tvMatchingTitle;

  @NonNull
  public final TextView tvMatchingStatus;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvStartMatch;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvOnlineCount;

  /**
   * Takes 41 views in field order. Sixteen of them are TextViews and seven are LinearLayouts, so
   * swapping two arguments of one type compiles yet binds the wrong views.
   */
  public MainActSpeedDatLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civHead1,
      CircleImageView civHead2,
      CircleImageView civHead3,
      CircleImageView civHead4,
      CircleImageView civHead5,
      CircleImageView civHead6,
      CircleImageView civHead7,
      CircleImageView ivAvatar,
      ConstraintLayout layoutAvatars,
      FrameLayout layoutBenefit,
      FrameLayout flTimerRow,
      ImageView ivBack,
      ImageView ivMatchingIcon,
      ImageView ivFreeTrialBg,
      ImageView ivSound,
      LinearLayout layoutMatchingBottom,
      LinearLayout llMatchRule,
      LinearLayout llMatchStatus,
      LinearLayout layoutMatchTip,
      LinearLayout layoutTitle,
      LinearLayout layoutAvatarList,
      LinearLayout llVideoChatPrice,
      RadarView radarView,
      RelativeLayout layoutSpeedAnim,
      SVGAImageView svgaSpeed,
      TextView tvMatchPrice,
      TextView tvEncounterStats,
      TextView tvMatchSuccess,
      TextView tvEncounterTitle,
      TextView tvExitMatch,
      TextView tvBenefit,
      TextView tvMatchingDesc,
      TextView tvMatchingTip,
      TextView tvMatchTipLine2,
      TextView tvMatchTipTitle,
      TextView tvMatchingTitle,
      TextView tvMatchingStatus,
      TextView tvRule,
      TextView tvStartMatch,
      TextView tvMatchTime,
      TextView tvOnlineCount) {
    // The base constructor takes the component, root and local field count before any field below
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.civHead1 = civHead1;
    this.civHead2 = civHead2;
    this.civHead3 = civHead3;
    this.civHead4 = civHead4;
    this.civHead5 = civHead5;
    this.civHead6 = civHead6;
    this.civHead7 = civHead7;
    this.ivAvatar = ivAvatar;
    this.layoutAvatars = layoutAvatars;
    this.layoutBenefit = layoutBenefit;
    this.flTimerRow = flTimerRow;
    this.ivBack = ivBack;
    this.ivMatchingIcon = ivMatchingIcon;
    this.ivFreeTrialBg = ivFreeTrialBg;
    this.ivSound = ivSound;
    this.layoutMatchingBottom = layoutMatchingBottom;
    this.llMatchRule = llMatchRule;
    this.llMatchStatus = llMatchStatus;
    this.layoutMatchTip = layoutMatchTip;
    this.layoutTitle = layoutTitle;
    this.layoutAvatarList = layoutAvatarList;
    this.llVideoChatPrice = llVideoChatPrice;
    this.radarView = radarView;
    this.layoutSpeedAnim = layoutSpeedAnim;
    this.svgaSpeed = svgaSpeed;
    this.tvMatchPrice = tvMatchPrice;
    this.tvEncounterStats = tvEncounterStats;
    this.tvMatchSuccess = tvMatchSuccess;
    this.tvEncounterTitle = tvEncounterTitle;
    this.tvExitMatch = tvExitMatch;
    this.tvBenefit = tvBenefit;
    this.tvMatchingDesc = tvMatchingDesc;
    this.tvMatchingTip = tvMatchingTip;
    this.tvMatchTipLine2 = tvMatchTipLine2;
    this.tvMatchTipTitle = tvMatchTipTitle;
    this.tvMatchingTitle = tvMatchingTitle;
    this.tvMatchingStatus = tvMatchingStatus;
    this.tvRule = tvRule;
    this.tvStartMatch = tvStartMatch;
    this.tvMatchTime = tvMatchTime;
    this.tvOnlineCount = tvOnlineCount;
  }

  @NonNull
  public static MainActSpeedDatLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Looks up the default component and delegates, so this overload inflates exactly as the
    // four-argument one would with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActSpeedDatLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, and root's layout params are applied
    // to the inflated root view. Either way the binding wraps the inflated root, not root. If root
    // is null, attachToRoot is ignored.
    return ViewDataBinding.<MainActSpeedDatLayBinding>inflateInternal(inflater, R.layout.main_act_speed_dat_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MainActSpeedDatLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActSpeedDatLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false create a detached tree, so the caller places getRoot() itself, for
    // example with setContentView in an activity.
    return ViewDataBinding.<MainActSpeedDatLayBinding>inflateInternal(inflater, R.layout.main_act_speed_dat_lay, null, false, component);
  }

  public static MainActSpeedDatLayBinding bind(@NonNull View view) {
    // Uses the default component for the given view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActSpeedDatLayBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree made from main_act_speed_dat_lay. The cast assumes the
    // library returns this binding type for that layout id.
    return (MainActSpeedDatLayBinding)bind(component, view, R.layout.main_act_speed_dat_lay);
  }
}
