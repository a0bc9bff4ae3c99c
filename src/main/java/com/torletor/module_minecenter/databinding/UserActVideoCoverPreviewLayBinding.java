/*
 * Declares typed handles for a layout holding three ImageViews, a TextView, three
 * ConstraintLayouts and a FrameLayout, plus static entry points that create or attach to that
 * layout. Each inflate and bind overload ends in a ViewDataBinding call with the layout's resource
 * id and casts the result to this type. Overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActVideoCoverPreviewLayBinding extends ViewDataBinding {
  public final @NonNull ImageView closeImage;

  public final @NonNull ImageView coverImage;

  public final @NonNull ConstraintLayout coverContainer;

  public final @NonNull ImageView playImage;

  public final @NonNull ConstraintLayout previewContainer;

  public final @NonNull TextView titleText;

  public final @NonNull ConstraintLayout overlayLayout;

  public final @NonNull FrameLayout videoFrame;

  /**
   * Parameters arrive in a different order from the field declarations, and several share a type.
   * Passing two ConstraintLayouts or two ImageViews swapped still compiles but wires the wrong
   * view to the field.
   */
  public UserActVideoCoverPreviewLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout coverContainer, ConstraintLayout previewContainer, FrameLayout videoFrame,
      ImageView coverImage, ImageView playImage, ImageView closeImage, ConstraintLayout overlayLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.coverContainer = coverContainer;
    this.playImage = playImage;
    this.previewContainer = previewContainer;
    this.titleText = titleText;
    this.overlayLayout = overlayLayout;
    this.videoFrame = videoFrame;
  }

  public static @NonNull UserActVideoCoverPreviewLayBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last stored, which
    // may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull UserActVideoCoverPreviewLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root's layout_ attributes have no
    // parent to resolve against, and the view comes back detached.
    return (UserActVideoCoverPreviewLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActVideoCoverPreviewLay, null, false, bindingComponent);
  }

  public static @NonNull UserActVideoCoverPreviewLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull UserActVideoCoverPreviewLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is non-null it supplies layout params, and the hierarchy is added to it only if
    // attachToRoot is true.
    return (UserActVideoCoverPreviewLayBinding)ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActVideoCoverPreviewLay, root, attachToRoot, bindingComponent);
  }

  public static @NonNull UserActVideoCoverPreviewLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull UserActVideoCoverPreviewLayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of this layout; the cast relies on the binding found for
    // the layout id being this type.
    return (UserActVideoCoverPreviewLayBinding)ViewDataBinding.bind(bindingComponent, view, MineCenterResources.MinecenterResourceIdsMain.userActVideoCoverPreviewLay);
  }
}
