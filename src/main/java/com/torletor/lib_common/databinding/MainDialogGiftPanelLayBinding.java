/*
 * Gives typed, final handles to twenty views of the main_dialog_gift_panel_lay layout, including a
 * TabLayout, a ViewPager, a RecyclerView, a NumberKeyboardLayout and a ConstraintLayout; four of
 * the fields are typed only as View. The static inflate and bind methods pass the layout id to
 * ViewDataBinding and cast the binding the mapper builds. That concrete subclass locates each view
 * and passes it to the constructor. Overloads without a component argument use DataBindingUtil's
 * default component and forward to the deprecated Object-typed ones.
 */
package com.torletor.lib_common.databinding;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.widget.NumberKeyboardLayout;

public abstract class MainDialogGiftPanelLayBinding extends ViewDataBinding {

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View balanceLayout;

  @NonNull
  public final ImageView balanceRightImage;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final View bottomLine;

  /**
   * Set by the subclass from the layout root itself, not from a child view.
   */
  @NonNull
  public final FrameLayout giftContentLayout;

  @NonNull
  public final ConstraintLayout giftContentView;

  @NonNull
  public final RecyclerView giftPopupRecycler;

  @NonNull
  public final TextView giftPresenterNumTv;

  @NonNull
  public final ImageView giftRecharge;

  @NonNull
  public final ImageView giftTabImage;

  @NonNull
  public final ImageView giftUseTv;

  @NonNull
  public final ViewPager giftViewPager;

  @NonNull
  public final ImageView ivFirstCharge;

  @NonNull
  public final ImageView ivFirstRechargeSpecial;

  @NonNull
  public final ImageView ivPresenterNumAllow;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llGiftPresenterNum;

  @NonNull
  public final NumberKeyboardLayout numberKeyboardLayout;

  @NonNull
  public final View sendBg;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameters follow alphabetical field order. Seven ImageViews and four plain Views share types,
   * so a subclass that passes two of them swapped still compiles and binds the wrong view.
   */
  public MainDialogGiftPanelLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View balanceLayout, ImageView balanceRightImage, TextView balanceText,
      View bottomLine, FrameLayout giftContentLayout, ConstraintLayout giftContentView,
      RecyclerView giftPopupRecycler, TextView giftPresenterNumTv, ImageView giftRecharge,
      ImageView giftTabImage, ImageView giftUseTv, ViewPager giftViewPager, ImageView ivFirstCharge,
      ImageView ivFirstRechargeSpecial, ImageView ivPresenterNumAllow, View line,
      LinearLayout llGiftPresenterNum, NumberKeyboardLayout numberKeyboardLayout, View sendBg,
      TabLayout tabLayout) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceLayout = balanceLayout;
    this.balanceRightImage = balanceRightImage;
    this.balanceText = balanceText;
    this.bottomLine = bottomLine;
    this.giftContentLayout = giftContentLayout;
    this.giftContentView = giftContentView;
    this.giftPopupRecycler = giftPopupRecycler;
    this.giftPresenterNumTv = giftPresenterNumTv;
    this.giftRecharge = giftRecharge;
    this.giftTabImage = giftTabImage;
    this.giftUseTv = giftUseTv;
    this.giftViewPager = giftViewPager;
    this.ivFirstCharge = ivFirstCharge;
    this.ivFirstRechargeSpecial = ivFirstRechargeSpecial;
    this.ivPresenterNumAllow = ivPresenterNumAllow;
    this.line = line;
    this.llGiftPresenterNum = llGiftPresenterNum;
    this.numberKeyboardLayout = numberKeyboardLayout;
    this.sendBg = sendBg;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static MainDialogGiftPanelLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MainDialogGiftPanelLayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // A null parent and false attach give a detached tree whose root layout_ attributes are not
    // applied, so the caller must attach the root itself.
    return inflateInternal(inflater, R.layout.main_dialog_gift_panel_lay, null, false, bindingComponent);
  }

  @NonNull
  public static MainDialogGiftPanelLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MainDialogGiftPanelLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // attachToRoot true adds the tree to root; false with a non-null root only borrows its layout
    // parameters.
    return inflateInternal(inflater, R.layout.main_dialog_gift_panel_lay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainDialogGiftPanelLayBinding bind(@NonNull View view) {
    // Binds an existing tree whose root was inflated from main_dialog_gift_panel_lay, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MainDialogGiftPanelLayBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The mapper chooses the class by layout id; the cast fails if that class is not a subclass of
    // this one.
    return (MainDialogGiftPanelLayBinding)bind(bindingComponent, view, R.layout.main_dialog_gift_panel_lay);
  }
}
