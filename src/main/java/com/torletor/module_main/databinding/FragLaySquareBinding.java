/*
 * Holds typed references to the views of the frag_lay_square layout and offers static factories
 * that either inflate that layout or attach to a view tree already built from it. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.frag_lay_square
 * and casts the result to this type. The returned object is a concrete subclass, whose constructor
 * supplies each view field. The fields are final and set once in the constructor, so they stay
 * fixed for the life of the binding.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torletor.module_main.R;

/**
 * Abstract: callers get an instance only through inflate or bind, which return the subclass the
 * data binding runtime builds for this layout, cast to this type.
 */
public abstract class FragLaySquareBinding extends ViewDataBinding {
  public final LinearLayout conBanPublicityLay;

  public final ConstraintLayout conMsgLay;

  public final ImageView ivAddDynamic;

  public final ImageView ivAddDynamicRedPacketTip;

  public final ImageView ivPoint;

  public final ImageView ivSquareBellIcon;

  /**
   * fragmentFrame and headerGuideline are the two views the subclass fills from slots 0 and 1
   * rather than from its id table. headerGuideline is the only view the subclass changes during
   * binding.
   */
  public final FrameLayout fragmentFrame;

  public final ConstraintLayout rootView;

  public final LinearLayout squareHeaderBar;

  public final TabLayout tabLayout;

  public final ConstraintLayout tabSquare1;

  public final ConstraintLayout tabSquare2;

  public final Guideline headerGuideline;

  public final TextView tvSquareMsgLabel;

  public final TextView tvTab1;

  public final TextView tvTab2;

  public final ViewPager viewPager;

  public final View viewSquareHeaderBg;

  public final View viewTabBot1;

  public final View viewTabBot2;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 0. The
   * argument order must match the subclass's super call, which takes each view from its bindings
   * array by index. Reordering parameters of the same type, such as the two LinearLayouts, the
   * four ConstraintLayouts or the three plain Views, still compiles but puts views in the wrong
   * fields.
   */
  public FragLaySquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout conBanPublicityLay, ConstraintLayout conMsgLay, ImageView ivAddDynamic,
      ImageView ivAddDynamicRedPacketTip, ImageView ivPoint, ImageView ivSquareBellIcon,
      FrameLayout fragmentFrame, ConstraintLayout rootView, LinearLayout squareHeaderBar,
      TabLayout tabLayout, ConstraintLayout tabSquare1, ConstraintLayout tabSquare2,
      Guideline headerGuideline, TextView tvSquareMsgLabel, TextView tvTab1, TextView tvTab2,
      ViewPager viewPager, View viewSquareHeaderBg, View viewTabBot1, View viewTabBot2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conBanPublicityLay = conBanPublicityLay;
    this.conMsgLay = conMsgLay;
    this.ivAddDynamic = ivAddDynamic;
    this.ivAddDynamicRedPacketTip = ivAddDynamicRedPacketTip;
    this.ivPoint = ivPoint;
    this.ivSquareBellIcon = ivSquareBellIcon;
    this.fragmentFrame = fragmentFrame;
    this.rootView = rootView;
    this.squareHeaderBar = squareHeaderBar;
    this.tabLayout = tabLayout;
    this.tabSquare1 = tabSquare1;
    this.tabSquare2 = tabSquare2;
    this.headerGuideline = headerGuideline;
    this.tvSquareMsgLabel = tvSquareMsgLabel;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.viewPager = viewPager;
    this.viewSquareHeaderBg = viewSquareHeaderBg;
    this.viewTabBot1 = viewTabBot1;
    this.viewTabBot2 = viewTabBot2;
  }

  /**
   * Inflates a new tree with no parent and attachToRoot false, using the default component. With
   * no parent, the root view gets no layout params from a container until the caller adds it
   * somewhere.
   */
  public static FragLaySquareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLaySquareBinding inflate(LayoutInflater inflater, Object component) {
    // The cast holds only if inflating frag_lay_square yields a binding of this type.
    return (FragLaySquareBinding)inflateInternal(inflater, R.layout.frag_lay_square, null, false, component);
  }

  /**
   * Use this overload when the layout params should come from root. With attachToRoot true, the
   * inflated view is also added to root.
   */
  public static FragLaySquareBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLaySquareBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragLaySquareBinding)inflateInternal(inflater, R.layout.frag_lay_square, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from frag_lay_square instead of inflating again. The layout
   * id passed along tells the runtime which binding class to build.
   */
  public static FragLaySquareBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLaySquareBinding bind(View view, Object component) {
    return (FragLaySquareBinding)bind(component, view, R.layout.frag_lay_square);
  }
}
