/*
 * Abstract binding for the speed-grab list layout. It holds a LinearLayout, a TabLayout, two
 * TextViews and a ViewPager as final fields and exposes static inflate and bind entry points for
 * R.layout.main_act_speed_grab_list_lay. The inflate(inflater), three-argument inflate and
 * bind(view) overloads supply DataBindingUtil's default component. They delegate to the deprecated
 * overloads that take a component, which do the actual inflating or binding.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torletor.module_main.R;

public abstract class MainActSpeedGrabListLayBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final TabLayout tabLayout;

  public final TextView textView2;

  public final TextView textView3;

  public final ViewPager viewPager;

  /**
   * Called by a concrete subclass once it has located these five views; the local field count sets
   * how many observable fields the base class tracks.
   */
  public MainActSpeedGrabListLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, TabLayout tabLayout, TextView textView2, TextView textView3,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.tabLayout = tabLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.viewPager = viewPager;
  }

  public static MainActSpeedGrabListLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MainActSpeedGrabListLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActSpeedGrabListLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MainActSpeedGrabListLayBinding>inflateInternal(inflater, R.layout.main_act_speed_grab_list_lay, root, attachToRoot, component);
  }

  @Deprecated
  public static MainActSpeedGrabListLayBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent and attachToRoot false, so the view is inflated detached.
    return ViewDataBinding.<MainActSpeedGrabListLayBinding>inflateInternal(inflater, R.layout.main_act_speed_grab_list_lay, null, false, component);
  }

  public static MainActSpeedGrabListLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActSpeedGrabListLayBinding bind(View view, Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (MainActSpeedGrabListLayBinding)bind(component, view, R.layout.main_act_speed_grab_list_lay);
  }
}
