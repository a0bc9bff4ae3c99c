/*
 * Holds typed references to the latest-dynamic item layout: a FrameLayout, an avatar ImageView, a
 * content LinearLayout and title and time TextViews. The static inflate overloads all call
 * inflateInternal with the chatItemLatestDynamicLay layout id. The bind overloads call
 * ViewDataBinding.bind with that id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor just stores the views it receives.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatItemLatestDynamicLayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  /**
   * Each view lands in the field at its position. A subclass must pass frameLayout, avatarImage,
   * contentLayout, titleText and timeText in exactly this order.
   */
  public ChatItemLatestDynamicLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, ImageView avatarImage,
      LinearLayout contentLayout, TextView titleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  @NonNull
  public static ChatItemLatestDynamicLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, attachToRoot false and the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatItemLatestDynamicLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root, when non-null, provides layout parameters. attachToRoot decides whether the view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemLatestDynamicLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends in inflateInternal with chatItemLatestDynamicLay, which fixes the
    // layout and the binding built for it.
    return androidx.databinding.ViewDataBinding.<ChatItemLatestDynamicLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemLatestDynamicLay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatItemLatestDynamicLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // As above, but the view is never attached to a parent.
    return androidx.databinding.ViewDataBinding.<ChatItemLatestDynamicLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemLatestDynamicLay, null, false, component);
  }

  public static ChatItemLatestDynamicLayBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemLatestDynamicLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from chatItemLatestDynamicLay. The cast assumes that
    // layout.
    return (ChatItemLatestDynamicLayBinding)bind(component, view, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemLatestDynamicLay);
  }
}
