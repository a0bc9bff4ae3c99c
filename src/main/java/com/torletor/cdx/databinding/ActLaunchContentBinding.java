/*
 * Declares the typed binding for the act_launch_content layout, exposing its ImageView and a
 * TextView named timeButton as non-null fields. Static inflate and bind overloads either inflate
 * R.layout.act_launch_content or wrap a view that already holds it. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * make the single call into ViewDataBinding.
 */
package com.torletor.cdx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.cdx.R;

public abstract class ActLaunchContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView timeButton;

  /**
   * The subclass passes both views in already cast, and this class only stores them.
   */
  public ActLaunchContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView timeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.timeButton = timeButton;
  }

  @NonNull
  public static ActLaunchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLaunchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to obtain layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<ActLaunchContentBinding>inflateInternal(inflater, R.layout.act_launch_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActLaunchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLaunchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached view that the caller must place
    // itself.
    return ViewDataBinding.<ActLaunchContentBinding>inflateInternal(inflater, R.layout.act_launch_content, null, false, component);
  }

  public static ActLaunchContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLaunchContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from act_launch_content, and the layout id tells
    // ViewDataBinding which binding to build.
    return (ActLaunchContentBinding)bind(component, view, R.layout.act_launch_content);
  }
}
