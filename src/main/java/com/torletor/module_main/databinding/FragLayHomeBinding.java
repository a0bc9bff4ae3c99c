/*
 * Declares the binding for the home layout: a FrameLayout, a ConstraintLayout, a TabLayout, a
 * Guideline and a ViewPager, each kept as a final field. Static factories inflate the layout or
 * bind an existing view. The short ones supply the default data-binding component and delegate to
 * the deprecated overloads, which name the layout by its resource id. No data variable is
 * declared.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torletor.module_main.R;

public abstract class FragLayHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter order (contentFrame, rootView, tabLayout, guideline, viewPager) differs from the
   * field order, so callers must follow the parameters; swapping two same-typed views would still
   * compile.
   */
  public FragLayHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, ConstraintLayout rootView, TabLayout tabLayout, Guideline guideline,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.guideline = guideline;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragLayHomeBinding inflateLayout(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragLayHomeBinding inflateLayout(LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static FragLayHomeBinding bindLayout(View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragLayHomeBinding inflateLayout(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true the view is added under root.
    return ViewDataBinding.<FragLayHomeBinding>inflateInternal(inflater, R.layout.frag_lay_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragLayHomeBinding inflateLayout(LayoutInflater inflater, Object bindingComponent) {
    // Inflates detached, with no parent and not attached.
    return ViewDataBinding.<FragLayHomeBinding>inflateInternal(inflater, R.layout.frag_lay_home, null, false, bindingComponent);
  }

  @Nullable
  @Deprecated
  public static FragLayHomeBinding bindLayout(View view, Object bindingComponent) {
    // Casts the binding the library returns for this view and the home layout id.
    return (FragLayHomeBinding) bind(bindingComponent, view, R.layout.frag_lay_home);
  }
}
