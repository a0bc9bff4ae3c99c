/*
 * Gives typed, final handles to the nine views of the fragment_gift_tab layout: one FrameLayout,
 * one ViewPager, one CirclePageIndicator, one LinearLayout, three ImageViews and two TextViews.
 * Instances come from the static inflate or bind methods, which pass the layout id to
 * ViewDataBinding. The data binding mapper then builds the concrete subclass, which finds the
 * views and hands them to the constructor. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated Object-typed overloads, so
 * every path ends in inflateInternal or bind.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.giftpanel.vcpagerindicator.CirclePageIndicator;

public abstract class FragmentGiftTabBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout giftContentLayout;

  @NonNull
  public final ImageView ivGiftEmpty;

  @NonNull
  public final ImageView ivGiftError;

  @NonNull
  public final ImageView ivGiftNotify;

  @NonNull
  public final LinearLayout llGiftNotify;

  @NonNull
  public final TextView tvCloseGiftBox;

  @NonNull
  public final TextView tvGiftNotifyGiftName;

  @NonNull
  public final CirclePageIndicator vcGiftIndicator;

  @NonNull
  public final ViewPager vpGiftPager;

  /**
   * A subclass must pass the views in exactly this parameter order. The three ImageViews and the
   * two TextViews share types, so a swapped pair would still compile and point a field at the
   * wrong view.
   */
  public FragmentGiftTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout giftContentLayout, ImageView ivGiftEmpty, ImageView ivGiftError,
      ImageView ivGiftNotify, LinearLayout llGiftNotify, TextView tvCloseGiftBox,
      TextView tvGiftNotifyGiftName, CirclePageIndicator vcGiftIndicator, ViewPager vpGiftPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftContentLayout = giftContentLayout;
    this.ivGiftEmpty = ivGiftEmpty;
    this.ivGiftError = ivGiftError;
    this.ivGiftNotify = ivGiftNotify;
    this.llGiftNotify = llGiftNotify;
    this.tvCloseGiftBox = tvCloseGiftBox;
    this.tvGiftNotifyGiftName = tvGiftNotifyGiftName;
    this.vcGiftIndicator = vcGiftIndicator;
    this.vpGiftPager = vpGiftPager;
  }

  @NonNull
  public static FragmentGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // A null parent with attachToRoot false builds a detached tree, so the root element's layout_
    // attributes are not resolved against any parent and the caller must add the returned root
    // view itself.
    return inflateInternal(inflater, R.layout.fragment_gift_tab, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root only
    // supplies the layout parameters.
    return inflateInternal(inflater, R.layout.fragment_gift_tab, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentGiftTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGiftTabBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // Works on a view already inflated from fragment_gift_tab; the cast succeeds only when the
    // mapper returns a subclass of this type for that layout id.
    return (FragmentGiftTabBinding)bind(bindingComponent, view, R.layout.fragment_gift_tab);
  }
}
