/*
 * Declares the binding type for the call list item layout, exposing six views: an avatar image,
 * the root ConstraintLayout and four text views. The constructor just stores the views its
 * subclass looked up. The static factories resolve the default component and then inflate or bind
 * the middle_item_call_list_lay layout through ViewDataBinding.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public abstract class MiddleItemCallListLayBinding extends ViewDataBinding {
  @NonNull
  public final com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage;
  /**
   * The layout's root view itself, slot 0 in the subclass, not a child.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Taken from the view with id call_name_text, slot 2.
   */
  @NonNull
  public final android.widget.TextView titleText;
  /**
   * This field and the next two come from slots 3, 4 and 5: call_list_subtitle_text,
   * call_list_time_text and call_list_status_text.
   */
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView timeText;
  @NonNull
  public final android.widget.TextView statusText;
  /**
   * The typed views must arrive in this parameter order, because the subclass's casts are lined up
   * with it.
   */
  public MiddleItemCallListLayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView timeText
      , android.widget.TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.statusText = statusText;
  }
  @NonNull
  public static MiddleItemCallListLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until it is added
    // somewhere.
    return inflateDetachedLayout(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleItemCallListLayBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflateLayoutWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleItemCallListLayBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ((MiddleItemCallListLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_item_call_list_lay, parent, attachToParent, component));
  }
  @NonNull
  @Deprecated
  public static MiddleItemCallListLayBinding inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((MiddleItemCallListLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_item_call_list_lay, null, false, component));
  }

  @NonNull
  public static MiddleItemCallListLayBinding bindLayout(@NonNull View view) {
    return bindLayoutWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleItemCallListLayBinding bindLayoutWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be this layout's root; a binding of another type makes the cast
    // fail.
    return (MiddleItemCallListLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_item_call_list_lay);
  }
}
