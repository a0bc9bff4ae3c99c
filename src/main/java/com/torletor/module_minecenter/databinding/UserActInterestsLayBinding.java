/*
 * Holds typed references to the views of the interests layout: five frames, five linear layouts, a
 * divider and six text views. Static factories either inflate the layout or bind a root view that
 * was already inflated. The overloads without a component forward to their deprecated versions
 * with DataBindingUtil.getDefaultComponent(). Those call ViewDataBinding and cast the result to
 * this type. The constructor only stores what it is handed, so every field is set once the object
 * is returned.
 */
package com.torletor.module_minecenter.databinding;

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

import com.torletor.module_minecenter.MineCenterResources;

/**
 * Exposes each frame, layout and text as a public final field, so callers change view state
 * directly rather than through binding variables.
 */
public abstract class UserActInterestsLayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final FrameLayout fifthFrame;

  /**
   * Typed as a plain View, so only View-level methods such as setVisibility are available without
   * a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * The parameter order is fixed by UserActInterestsLayBindingImpl, which passes each argument
   * from a specific slot. Reordering parameters of the same type compiles but attaches fields to
   * the wrong views.
   */
  public UserActInterestsLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame,
      FrameLayout fourthFrame, FrameLayout fifthFrame, View divider, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout,
      LinearLayout fifthLayout, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText, TextView sixthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.fourthFrame = fourthFrame;
    this.fifthFrame = fifthFrame;
    this.divider = divider;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @NonNull
  public static UserActInterestsLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActInterestsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UserActInterestsLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActInterestsLay, null, false, component);
  }

  @NonNull
  public static UserActInterestsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActInterestsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while inflateInternal returns a binding for this layout id; otherwise it
    // throws ClassCastException.
    return (UserActInterestsLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActInterestsLay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActInterestsLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActInterestsLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Forwards to ViewDataBinding's bind with this layout id and narrows the result.
    return (UserActInterestsLayBinding)bind(component, view, MineCenterResources.MinecenterResourceIdsMain.userActInterestsLay);
  }
}
