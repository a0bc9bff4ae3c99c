/*
 * Declares the typed binding for the act_launch_video layout, giving callers the media3
 * PlayerView, an ImageView named soundButton and a TextView named timeButton. Static inflate and
 * bind overloads build it either by inflating R.layout.act_launch_video or by wrapping a view that
 * already holds that layout. Each overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart, which makes
 * the one call into ViewDataBinding.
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
import androidx.media3.ui.PlayerView;

import com.torletor.cdx.R;

public abstract class ActLaunchVideoBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView soundButton;

  @NonNull
  public final TextView timeButton;

  /**
   * The order of the last three parameters must match the slots the subclass casts: player, then
   * sound image, then time text.
   */
  public ActLaunchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, ImageView soundButton, TextView timeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.soundButton = soundButton;
    this.timeButton = timeButton;
  }

  @NonNull
  public static ActLaunchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflated layout take its layout parameters from that parent, and
    // attachToRoot decides whether it is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLaunchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActLaunchVideoBinding>inflateInternal(inflater, R.layout.act_launch_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActLaunchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLaunchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<ActLaunchVideoBinding>inflateInternal(inflater, R.layout.act_launch_video, null, false, component);
  }

  public static ActLaunchVideoBinding bind(@NonNull View view) {
    // For a view already inflated from act_launch_video; the binding wraps the existing views
    // instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLaunchVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActLaunchVideoBinding)bind(component, view, R.layout.act_launch_video);
  }
}
