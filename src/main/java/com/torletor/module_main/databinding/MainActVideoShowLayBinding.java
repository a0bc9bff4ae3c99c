/*
 * Wraps layout main_act_video_show_lay in an abstract ViewDataBinding that exposes two views as
 * final fields: a back ImageView and a ViewPager2. The static inflate and bind methods pass
 * R.layout.main_act_video_show_lay to ViewDataBinding, with the default component unless one is
 * given.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torletor.module_main.R;

public abstract class MainActVideoShowLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ViewPager2 videoPager;

  /**
   * The subclass passes both views already found in the tree; they are stored once and never
   * reassigned.
   */
  public MainActVideoShowLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ViewPager2 videoPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.videoPager = videoPager;
  }

  @NonNull
  public static MainActVideoShowLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the component-only overload, so the view is inflated with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActVideoShowLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and goes to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActVideoShowLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<MainActVideoShowLayBinding>inflateInternal(inflater, R.layout.main_act_video_show_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActVideoShowLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ params are dropped by LayoutInflater.
    return ViewDataBinding.<MainActVideoShowLayBinding>inflateInternal(inflater, R.layout.main_act_video_show_lay, null, false, component);
  }

  public static MainActVideoShowLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActVideoShowLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so view must be the root of an inflated main_act_video_show_lay tree.
    return (MainActVideoShowLayBinding)bind(component, view, R.layout.main_act_video_show_lay);
  }
}
