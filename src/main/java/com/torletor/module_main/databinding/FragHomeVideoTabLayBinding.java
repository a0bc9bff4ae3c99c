/*
 * Declares the binding for a layout with a FrameLayout root, two TextViews and a ViewPager2,
 * holding each as a final field and offering static factories to inflate or bind it. No data
 * variable is declared, so the binding only gives typed access to the views. The short factories
 * supply the default data-binding component and pass through to the deprecated overloads that name
 * the layout by its resource id.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torletor.module_main.R;

public abstract class FragHomeVideoTabLayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvVideoTabMenu;

  @NonNull
  public final TextView tvVideoTabTitle;

  @NonNull
  public final ViewPager2 vpVideoTab;

  /**
   * Views must be passed in this parameter order, which matches the field order here; a caller
   * that swaps the two TextViews compiles but assigns the wrong views.
   */
  public FragHomeVideoTabLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, TextView tvVideoTabMenu, TextView tvVideoTabTitle,
      ViewPager2 vpVideoTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvVideoTabMenu = tvVideoTabMenu;
    this.tvVideoTabTitle = tvVideoTabTitle;
    this.vpVideoTab = vpVideoTab;
  }

  @NonNull
  public static FragHomeVideoTabLayBinding inflateLayout(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragHomeVideoTabLayBinding inflateLayout(LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static FragHomeVideoTabLayBinding bindLayout(View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHomeVideoTabLayBinding inflateLayout(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true the new view is added under root.
    return ViewDataBinding.<FragHomeVideoTabLayBinding>inflateInternal(inflater, R.layout.frag_home_video_tab_lay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragHomeVideoTabLayBinding inflateLayout(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent and false, so the view comes back detached.
    return ViewDataBinding.<FragHomeVideoTabLayBinding>inflateInternal(inflater, R.layout.frag_home_video_tab_lay, null, false, bindingComponent);
  }

  @Nullable
  @Deprecated
  public static FragHomeVideoTabLayBinding bindLayout(View view, Object bindingComponent) {
    // Casts whatever the library returns for this view and layout id.
    return (FragHomeVideoTabLayBinding) bind(bindingComponent, view, R.layout.frag_home_video_tab_lay);
  }
}
