/*
 * Declares the binding type for a call record row, exposing eleven views: an avatar, the root
 * ConstraintLayout, two plain divider views, an icon, a content LinearLayout and five text views.
 * The constructor stores what its subclass found by id. The static factories supply
 * DataBindingUtil's default component before inflating or binding the
 * middle_item_call_record_list_lay layout.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public abstract class MiddleItemCallRecordListLayBinding extends ViewDataBinding {
  @NonNull
  public final com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage;
  /**
   * The row's root view, slot 0, rather than a child found by id.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * A plain View from slot 2, id call_record_divider; bottomDivider is the same type, from slot
   * 10.
   */
  @NonNull
  public final View divider;
  /**
   * Comes from slot 8 even though it is declared fourth, so field order does not follow slot
   * order.
   */
  @NonNull
  public final android.widget.ImageView iconImage;
  @NonNull
  public final android.widget.LinearLayout contentLayout;
  @NonNull
  public final android.widget.TextView nameText;
  /**
   * timeText, durationText, typeText and statusText read slots 9, 5, 7 and 6 respectively.
   */
  @NonNull
  public final android.widget.TextView timeText;
  @NonNull
  public final android.widget.TextView durationText;
  @NonNull
  public final android.widget.TextView typeText;
  @NonNull
  public final android.widget.TextView statusText;
  @NonNull
  public final View bottomDivider;
  /**
   * Eleven typed views arrive in this fixed order. The subclass's casts must match it position by
   * position, or views get crossed or a cast throws.
   */
  public MiddleItemCallRecordListLayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , View divider, android.widget.ImageView iconImage, android.widget.LinearLayout contentLayout
      , android.widget.TextView nameText, android.widget.TextView timeText, android.widget.TextView durationText
      , android.widget.TextView typeText, android.widget.TextView statusText, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.typeText = typeText;
    this.statusText = statusText;
    this.bottomDivider = bottomDivider;
  }
  @NonNull
  public static MiddleItemCallRecordListLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateDetachedLayout(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleItemCallRecordListLayBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachToParent alone decides whether the root is added to
    // it.
    return inflateLayoutWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleItemCallRecordListLayBinding inflateLayoutWithComponent(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ((MiddleItemCallRecordListLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_item_call_record_list_lay, parent, attachToParent, component));
  }
  @NonNull
  @Deprecated
  public static MiddleItemCallRecordListLayBinding inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attachment.
    return ((MiddleItemCallRecordListLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_item_call_record_list_lay, null, false, component));
  }

  @NonNull
  public static MiddleItemCallRecordListLayBinding bindLayout(@NonNull View view) {
    return bindLayoutWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleItemCallRecordListLayBinding bindLayoutWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; a binding of another type fails the cast.
    return (MiddleItemCallRecordListLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_item_call_record_list_lay);
  }
}
