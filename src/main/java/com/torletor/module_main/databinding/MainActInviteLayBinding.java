/*
 * Holds typed references to the views of the main_act_invite_lay layout, along with static
 * factories that either inflate that layout or bind to a copy that is already inflated. Each
 * factory without a component argument fills one in from DataBindingUtil.getDefaultComponent() and
 * forwards to an overload that takes it. All inflation therefore ends in
 * ViewDataBinding.inflateInternal, and all binding ends in the inherited bind, both with
 * R.layout.main_act_invite_lay. MainActInviteLayBindingImpl finds the views and passes them to the
 * constructor in a fixed order. The final fields then keep pointing at those views for the life of
 * the binding.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.commonui.widget.NoScrollViewPager;
import com.torletor.module_main.R;

/**
 * The class is abstract, so callers depend only on the view fields and factories. Instances come
 * back from inflateInternal or bind rather than from a direct constructor call.
 */
public abstract class MainActInviteLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInviteHeroCard;

  @NonNull
  public final ConstraintLayout clMyInviterRow;

  @NonNull
  public final ConstraintLayout clMyRewardEntry;

  @NonNull
  public final ConstraintLayout clRewardCard;

  /**
   * This field is typed as LinearLayout even though its prefix differs from the ll used for the
   * other LinearLayout fields.
   */
  @NonNull
  public final LinearLayout flRewardTicker;

  @NonNull
  public final ImageView ivAddInviterDot;

  @NonNull
  public final ImageView ivAddInviterNext;

  @NonNull
  public final ImageView ivEntryDataIcon;

  @NonNull
  public final ImageView ivEntryInviterIcon;

  @NonNull
  public final ImageView ivMyRewardNext;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llInviteRelationCard;

  @NonNull
  public final LinearLayout llInviteRuleBtns;

  @NonNull
  public final LinearLayout llInviterLabels;

  @NonNull
  public final LinearLayout llRewardContent;

  @NonNull
  public final LinearLayout llShareActions;

  @NonNull
  public final NestedScrollView nsvInviteContent;

  @NonNull
  public final ConstraintLayout rlTitleLay;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAddInviter;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvFillInvite;

  @NonNull
  public final AppCompatTextView tvHeroBadge;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvHeroTitle;

  /**
   * This field is typed as LinearLayout despite the tv prefix, so TextView calls such as setText
   * do not compile against it.
   */
  @NonNull
  public final LinearLayout tvInvite;

  @NonNull
  public final TextView tvInviteHelp;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvInviteSpec;

  @NonNull
  public final TextView tvInviterHint;

  @NonNull
  public final TextView tvJoinRule;

  @NonNull
  public final TextView tvMyData;

  @NonNull
  public final TextView tvMyRewardActionLabel;

  /**
   * Like tvInvite, this field is a LinearLayout, not a TextView.
   */
  @NonNull
  public final LinearLayout tvPosterInvite;

  @NonNull
  public final TextView tvReward1;

  @NonNull
  public final AppCompatTextView tvReward1Value;

  @NonNull
  public final TextView tvReward2;

  @NonNull
  public final AppCompatTextView tvReward2Value;

  @NonNull
  public final TextView tvReward3;

  @NonNull
  public final AppCompatTextView tvReward3Value;

  @NonNull
  public final TextView tvRewardStr;

  @NonNull
  public final TextView tvRewardTicker;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  /**
   * This field is an ImageView despite the tv prefix.
   */
  @NonNull
  public final ImageView tvTitleBack;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final View vStatusBar;

  /**
   * The value is filled from slot 49 of the bindings array in MainActInviteLayBindingImpl, whose
   * id entry there is R.id.viewpager.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The parameter order is a contract with MainActInviteLayBindingImpl, which passes the
   * bindings[] slots by position. Swapping two parameters of the same type here still compiles but
   * wires each field to the wrong view. _localFieldCount is the number of observable fields the
   * superclass tracks, and the subclass passes 0.
   */
  public MainActInviteLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInviteHeroCard, ConstraintLayout clMyInviterRow,
      ConstraintLayout clMyRewardEntry, ConstraintLayout clRewardCard, LinearLayout flRewardTicker,
      ImageView ivAddInviterDot, ImageView ivAddInviterNext, ImageView ivEntryDataIcon,
      ImageView ivEntryInviterIcon, ImageView ivMyRewardNext, ImageView ivTopBg,
      LinearLayout llInviteRelationCard, LinearLayout llInviteRuleBtns,
      LinearLayout llInviterLabels, LinearLayout llRewardContent, LinearLayout llShareActions,
      NestedScrollView nsvInviteContent, ConstraintLayout rlTitleLay, TabLayout tabLayout,
      TextView tvAddInviter, TextView tvCopy, TextView tvFillInvite, AppCompatTextView tvHeroBadge,
      TextView tvHeroSubtitle, TextView tvHeroTitle, LinearLayout tvInvite, TextView tvInviteHelp,
      TextView tvInviteNum, TextView tvInviteSpec, TextView tvInviterHint, TextView tvJoinRule,
      TextView tvMyData, TextView tvMyRewardActionLabel, LinearLayout tvPosterInvite,
      TextView tvReward1, AppCompatTextView tvReward1Value, TextView tvReward2,
      AppCompatTextView tvReward2Value, TextView tvReward3, AppCompatTextView tvReward3Value,
      TextView tvRewardStr, TextView tvRewardTicker, TextView tvTab1, TextView tvTab2, TextView tvTab3,
      ImageView tvTitleBack, TextView tvTitleRight, View vStatusBar, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInviteHeroCard = clInviteHeroCard;
    this.clMyInviterRow = clMyInviterRow;
    this.clMyRewardEntry = clMyRewardEntry;
    this.clRewardCard = clRewardCard;
    this.flRewardTicker = flRewardTicker;
    this.ivAddInviterDot = ivAddInviterDot;
    this.ivAddInviterNext = ivAddInviterNext;
    this.ivEntryDataIcon = ivEntryDataIcon;
    this.ivEntryInviterIcon = ivEntryInviterIcon;
    this.ivMyRewardNext = ivMyRewardNext;
    this.ivTopBg = ivTopBg;
    this.llInviteRelationCard = llInviteRelationCard;
    this.llInviteRuleBtns = llInviteRuleBtns;
    this.llInviterLabels = llInviterLabels;
    this.llRewardContent = llRewardContent;
    this.llShareActions = llShareActions;
    this.nsvInviteContent = nsvInviteContent;
    this.rlTitleLay = rlTitleLay;
    this.tabLayout = tabLayout;
    this.tvAddInviter = tvAddInviter;
    this.tvCopy = tvCopy;
    this.tvFillInvite = tvFillInvite;
    this.tvHeroBadge = tvHeroBadge;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvHeroTitle = tvHeroTitle;
    this.tvInvite = tvInvite;
    this.tvInviteHelp = tvInviteHelp;
    this.tvInviteNum = tvInviteNum;
    this.tvInviteSpec = tvInviteSpec;
    this.tvInviterHint = tvInviterHint;
    this.tvJoinRule = tvJoinRule;
    this.tvMyData = tvMyData;
    this.tvMyRewardActionLabel = tvMyRewardActionLabel;
    this.tvPosterInvite = tvPosterInvite;
    this.tvReward1 = tvReward1;
    this.tvReward1Value = tvReward1Value;
    this.tvReward2 = tvReward2;
    this.tvReward2Value = tvReward2Value;
    this.tvReward3 = tvReward3;
    this.tvReward3Value = tvReward3Value;
    this.tvRewardStr = tvRewardStr;
    this.tvRewardTicker = tvRewardTicker;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTitleBack = tvTitleBack;
    this.tvTitleRight = tvTitleRight;
    this.vStatusBar = vStatusBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MainActInviteLayBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and attachToRoot false, so the layout root gets no LayoutParams
    // from a container. Use the three-argument overload when the view's parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActInviteLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged. When attachToRoot is true, LayoutInflater
    // adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActInviteLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, and both pass
    // R.layout.main_act_invite_lay. The type argument only fixes the declared return type.
    return ViewDataBinding.<MainActInviteLayBinding>inflateInternal(inflater, R.layout.main_act_invite_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActInviteLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This behaves like the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<MainActInviteLayBinding>inflateInternal(inflater, R.layout.main_act_invite_lay, null, false, component);
  }

  public static MainActInviteLayBinding bind(@NonNull View view) {
    // Call this on a view already inflated from main_act_invite_lay. The default component is
    // supplied the same way as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActInviteLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding by layout id. The cast assumes that this layout id
    // yields a MainActInviteLayBinding.
    return (MainActInviteLayBinding)bind(component, view, R.layout.main_act_invite_lay);
  }
}
