/*
 * Gives typed access to the 81 views of a larger layout. Among them are app bar, toolbar, avatar,
 * scroll, list, tag-flow, progress and icon views, plus many rows and text views. The static
 * factories inflate the layout or bind an existing tree from it, filling in the default component
 * where none is given. The constructor stores every view in a final field, purely by argument
 * position.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class UserActCenterCompileLayBinding extends ViewDataBinding {

/**
 * Uses the default component and a detached inflation: no parent and no attaching.
 */
public static UserActCenterCompileLayBinding inflateView(LayoutInflater layoutInflater) {
    return inflateViewWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActCenterCompileLayBinding inflateViewWithComponent(LayoutInflater layoutInflater, Object obj) {
    // The cast fails with ClassCastException if the binding created for this layout id is not of
    // this type.
    return (UserActCenterCompileLayBinding) ViewDataBinding.inflateInternal(layoutInflater, MineCenterResources.MinecenterResourceIdsMain.userActCenterCompileLay, null, false, obj);
}

/**
 * z is attachToParent, and it takes effect only when viewGroup is non-null.
 */
public static UserActCenterCompileLayBinding inflateIntoGroup(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    return inflateIntoGroupWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActCenterCompileLayBinding inflateIntoGroupWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
    // When viewGroup is given it resolves the root's layout parameters even if z is false.
    return (UserActCenterCompileLayBinding) ViewDataBinding.inflateInternal(layoutInflater, MineCenterResources.MinecenterResourceIdsMain.userActCenterCompileLay, viewGroup, z, obj);
}

/**
 * For a view already inflated from this layout, for example one inflated elsewhere and passed in.
 */
public static UserActCenterCompileLayBinding bindView(View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static UserActCenterCompileLayBinding bindViewWithComponent(View view, Object obj) {
    // Binds the existing tree instead of inflating, so view must be the root of this layout.
    return (UserActCenterCompileLayBinding) ViewDataBinding.bind(obj, view, MineCenterResources.MinecenterResourceIdsMain.userActCenterCompileLay);
}

/**
 * All 81 views arrive by position, and several groups share one type. Adding or removing a view
 * means changing this list and every caller in the same order. Otherwise views of the same type
 * would quietly land in the wrong fields, while a type mismatch would fail only at the caller's
 * cast.
 */
public UserActCenterCompileLayBinding(Object bg, View view, int index, AppBarLayout appBarLayout, CircleImageView circleImageView, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, LinearLayout linearLayout, FrameLayout frameLayout1, CircleImageView circleImageView1, ImageView imageView, ImageView imageView1, ImageView imageView2, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, NestedScrollView nestedScrollView, ProgressBar progressBar, ProgressBar progressBar1, RecyclerView recyclerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, RelativeLayout relativeLayout12, RelativeLayout relativeLayout13, RelativeLayout relativeLayout14, RelativeLayout relativeLayout15, TagFlowLayout tagFlowLayout, Toolbar toolbar, TextView textView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25, TextView textView26, TextView textView27, TextView textView28, TextView textView29, TextView textView30, TextView textView31, TextView textView32, TextView textView33, TextView textView34, TextView textView35, TextView textView36, TextView textView37, TextView textView38) {
    // index goes to ViewDataBinding as the number of observed fields.
    super(bg, view, index);
    this.appBar = appBarLayout;
    this.avatar = circleImageView;
    this.coordinator = coordinatorLayout;
    this.topFrame = frameLayout;
    // The unnumbered linearLayout becomes topLayout, and linearLayout1 to linearLayout10 then fill
    // sectionOne to sectionTen. Each section's field is one step behind its argument's suffix.
    this.topLayout = linearLayout;
    this.avatarFrame = frameLayout1;
    this.badgeAvatar = circleImageView1;
    this.iconFirst = imageView;
    this.iconSecond = imageView1;
    this.iconThird = imageView2;
    this.sectionOne = linearLayout1;
    this.sectionTwo = linearLayout2;
    this.sectionThree = linearLayout3;
    this.sectionFour = linearLayout4;
    this.sectionFive = linearLayout5;
    this.sectionSix = linearLayout6;
    this.sectionSeven = linearLayout7;
    this.sectionEight = linearLayout8;
    this.sectionNine = linearLayout9;
    this.sectionTen = linearLayout10;
    this.contentScroll = nestedScrollView;
    this.progressFirst = progressBar;
    this.progressSecond = progressBar1;
    this.recyclerList = recyclerView;
    // The sixteen RelativeLayout arguments, relativeLayout to relativeLayout15, fill rowA to rowP
    // in order. For example, relativeLayout9 becomes rowJ.
    this.rowA = relativeLayout;
    this.rowB = relativeLayout1;
    this.rowC = relativeLayout2;
    this.rowD = relativeLayout3;
    this.rowE = relativeLayout4;
    this.rowF = relativeLayout5;
    this.rowG = relativeLayout6;
    this.rowH = relativeLayout7;
    this.rowI = relativeLayout8;
    this.rowJ = relativeLayout9;
    this.rowK = relativeLayout10;
    this.rowL = relativeLayout11;
    this.rowM = relativeLayout12;
    this.rowN = relativeLayout13;
    this.rowO = relativeLayout14;
    this.rowP = relativeLayout15;
    this.tagFlow = tagFlowLayout;
    this.toolbar = toolbar;
    // The 39 TextView arguments are split into runs. textView and textView1 become the title and
    // subtitle. textView2 to textView8 become labelFirst to labelSeventh, and textView9 to
    // textView18 become valueFirst to valueTenth.
    this.titleText = textView;
    this.subtitleText = textView1;
    this.labelFirst = textView2;
    this.labelSecond = textView3;
    this.labelThird = textView4;
    this.labelFourth = textView5;
    this.labelFifth = textView6;
    this.labelSixth = textView7;
    this.labelSeventh = textView8;
    this.valueFirst = textView9;
    this.valueSecond = textView10;
    this.valueThird = textView11;
    this.valueFourth = textView12;
    this.valueFifth = textView13;
    this.valueSixth = textView14;
    this.valueSeventh = textView15;
    this.valueEighth = textView16;
    this.valueNinth = textView17;
    this.valueTenth = textView18;
    // The label run does not stay contiguous: labelEighth and labelNinth come from textView19 and
    // textView20, after the ten value views.
    this.labelEighth = textView19;
    this.labelNinth = textView20;
    // textView21 to textView27 fill statusFirst to statusSeventh.
    this.statusFirst = textView21;
    this.statusSecond = textView22;
    this.statusThird = textView23;
    this.statusFourth = textView24;
    this.statusFifth = textView25;
    this.statusSixth = textView26;
    this.statusSeventh = textView27;
    // The last eleven, textView28 to textView38, fill hintFirst to hintEleventh, so textView38 is
    // hintEleventh.
    this.hintFirst = textView28;
    this.hintSecond = textView29;
    this.hintThird = textView30;
    this.hintFourth = textView31;
    this.hintFifth = textView32;
    this.hintSixth = textView33;
    this.hintSeventh = textView34;
    this.hintEighth = textView35;
    this.hintNinth = textView36;
    this.hintTenth = textView37;
    this.hintEleventh = textView38;
}

/**
 * Set once in the constructor, like every view field here, and not reassigned later.
 */
public final AppBarLayout appBar;

public final CircleImageView avatar;

public final CoordinatorLayout coordinator;

public final FrameLayout topFrame;

/**
 * Filled from the unnumbered linearLayout argument, unlike the ten numbered section fields below.
 */
public final LinearLayout topLayout;

public final FrameLayout avatarFrame;

public final CircleImageView badgeAvatar;

/**
 * iconFirst to iconThird come from the three ImageView arguments in order.
 */
public final ImageView iconFirst;

public final ImageView iconSecond;

public final ImageView iconThird;

/**
 * Filled from linearLayout1, the first of the ten numbered LinearLayout arguments.
 */
public final LinearLayout sectionOne;

public final LinearLayout sectionTwo;

public final LinearLayout sectionThree;

public final LinearLayout sectionFour;

public final LinearLayout sectionFive;

public final LinearLayout sectionSix;

public final LinearLayout sectionSeven;

public final LinearLayout sectionEight;

public final LinearLayout sectionNine;

public final LinearLayout sectionTen;

public final NestedScrollView contentScroll;

/**
 * progressFirst and progressSecond come from the two ProgressBar arguments in order.
 */
public final ProgressBar progressFirst;

public final ProgressBar progressSecond;

public final RecyclerView recyclerList;

/**
 * First of the sixteen row fields, filled from the unnumbered relativeLayout argument.
 */
public final RelativeLayout rowA;

public final RelativeLayout rowB;

public final RelativeLayout rowC;

public final RelativeLayout rowD;

public final RelativeLayout rowE;

public final RelativeLayout rowF;

public final RelativeLayout rowG;

public final RelativeLayout rowH;

public final RelativeLayout rowI;

public final RelativeLayout rowJ;

public final RelativeLayout rowK;

public final RelativeLayout rowL;

public final RelativeLayout rowM;

public final RelativeLayout rowN;

public final RelativeLayout rowO;

/**
 * Last row field, from relativeLayout15.
 */
public final RelativeLayout rowP;

public final TagFlowLayout tagFlow;

public final Toolbar toolbar;

public final TextView titleText;

public final TextView subtitleText;

/**
 * labelFirst is filled from textView2, the third TextView argument.
 */
public final TextView labelFirst;

public final TextView labelSecond;

public final TextView labelThird;

public final TextView labelFourth;

public final TextView labelFifth;

public final TextView labelSixth;

public final TextView labelSeventh;

public final TextView valueFirst;

public final TextView valueSecond;

public final TextView valueThird;

public final TextView valueFourth;

public final TextView valueFifth;

public final TextView valueSixth;

public final TextView valueSeventh;

public final TextView valueEighth;

public final TextView valueNinth;

public final TextView valueTenth;

/**
 * Although it is declared after the value fields, it belongs to the label run, taking textView19.
 */
public final TextView labelEighth;

public final TextView labelNinth;

/**
 * statusFirst is filled from textView21.
 */
public final TextView statusFirst;

public final TextView statusSecond;

public final TextView statusThird;

public final TextView statusFourth;

public final TextView statusFifth;

public final TextView statusSixth;

public final TextView statusSeventh;

public final TextView hintFirst;

public final TextView hintSecond;

public final TextView hintThird;

public final TextView hintFourth;

public final TextView hintFifth;

public final TextView hintSixth;

public final TextView hintSeventh;

public final TextView hintEighth;

public final TextView hintNinth;

public final TextView hintTenth;

/**
 * The last field, filled from textView38, the final constructor argument.
 */
public final TextView hintEleventh;
}
