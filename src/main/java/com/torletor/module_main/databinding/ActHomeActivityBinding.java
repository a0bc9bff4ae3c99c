/*
 * Gives typed access to the home activity layout's views. The static inflate and bind methods pass
 * the act_home_activity layout id to the data-binding library, and the binding it returns receives
 * each view through the constructor.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the home activity: the container that hosts the tab fragments and the bottom bar with
 * one text tab for each of home, square, messages and mine.
 */
public abstract class ActHomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabSquare;

  @NonNull
  public final TextView tvTabMsg;

  @NonNull
  public final TextView tvTabMine;

  /**
   * The parameters after llBottomBar run home, mine, msg, square, which is not the field order;
   * callers must pass views in this parameter order.
   */
  public ActHomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, LinearLayout llBottomBar, TextView tvTabHome,
      TextView tvTabMine, TextView tvTabMsg, TextView tvTabSquare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.llBottomBar = llBottomBar;
    this.tvTabHome = tvTabHome;
    this.tvTabMine = tvTabMine;
    this.tvTabMsg = tvTabMsg;
    this.tvTabSquare = tvTabSquare;
  }

  @NonNull
  public static ActHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the new root has no parent, so the caller must place getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActHomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied at
    // inflation.
    return ViewDataBinding.<ActHomeActivityBinding>inflateInternal(inflater, R.layout.act_home_activity, null, false, component);
  }

  public static ActHomeActivityBinding bind(@NonNull View view) {
    // The view must be the root of act_home_activity; the library's result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActHomeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActHomeActivityBinding) bind(component, view, R.layout.act_home_activity);
  }
}
