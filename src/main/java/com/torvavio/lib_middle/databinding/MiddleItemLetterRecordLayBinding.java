/*
 * Declares the binding type for a letter record row with fourteen exposed views: two avatars, the
 * root ConstraintLayout, an icon, two LinearLayouts and eight text views. Its constructor only
 * stores the views the subclass located. Its static factories use DataBindingUtil's default
 * component when none is given, then inflate or bind middle_item_letter_record_lay through
 * ViewDataBinding.
 */
package com.torvavio.lib_middle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public abstract class MiddleItemLetterRecordLayBinding extends ViewDataBinding {
  /**
   * Slot 1, id letter_left_avatar_image; rightAvatarImage is slot 5, id letter_right_avatar_image.
   */
  @NonNull
  public final com.torletor.lib_common.commonui.widget.custom.CircleImageView leftAvatarImage;
  @NonNull
  public final com.torletor.lib_common.commonui.widget.custom.CircleImageView rightAvatarImage;
  /**
   * The row's root view, slot 0.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Slot 10, id letter_title_text; declaration order does not follow slot order.
   */
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.ImageView iconImage;
  /**
   * leftLayout and rightLayout are slots 7 and 8, with ids letter_left_layout and
   * letter_right_layout.
   */
  @NonNull
  public final android.widget.LinearLayout leftLayout;
  @NonNull
  public final android.widget.LinearLayout rightLayout;
  /**
   * contentText, dateText and timeText come from slots 13, 12 and 11, the reverse of their
   * declaration order.
   */
  @NonNull
  public final android.widget.TextView contentText;
  @NonNull
  public final android.widget.TextView dateText;
  @NonNull
  public final android.widget.TextView timeText;
  /**
   * nameText, summaryText, statusText and footerText read slots 2, 6, 4 and 9.
   */
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.TextView summaryText;
  @NonNull
  public final android.widget.TextView statusText;
  @NonNull
  public final android.widget.TextView footerText;
  /**
   * The fourteen views must arrive in this order. The subclass's casts are aligned to it, so any
   * change here needs the same change there.
   */
  public MiddleItemLetterRecordLayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.torletor.lib_common.commonui.widget.custom.CircleImageView leftAvatarImage
      , com.torletor.lib_common.commonui.widget.custom.CircleImageView rightAvatarImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , android.widget.TextView titleText, android.widget.ImageView iconImage
      , android.widget.LinearLayout leftLayout, android.widget.LinearLayout rightLayout
      , android.widget.TextView contentText, android.widget.TextView dateText, android.widget.TextView timeText
      , android.widget.TextView nameText, android.widget.TextView summaryText, android.widget.TextView statusText
      , android.widget.TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAvatarImage = leftAvatarImage;
    this.rightAvatarImage = rightAvatarImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.contentText = contentText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.summaryText = summaryText;
    this.statusText = statusText;
    this.footerText = footerText;
  }
  @NonNull
  public static MiddleItemLetterRecordLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the root has no container layout params.
    return inflateDetachedLayout(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiddleItemLetterRecordLayBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachToParent alone decides whether the root is added.
    return inflateLayoutWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleItemLetterRecordLayBinding inflateLayoutWithComponent(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ((MiddleItemLetterRecordLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_item_letter_record_lay, parent, attachToParent, component));
  }
  @NonNull
  @Deprecated
  public static MiddleItemLetterRecordLayBinding inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((MiddleItemLetterRecordLayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.MiddleResLayouts.middle_item_letter_record_lay, null, false, component));
  }

  @NonNull
  public static MiddleItemLetterRecordLayBinding bindLayout(@NonNull View view) {
    return bindLayoutWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MiddleItemLetterRecordLayBinding bindLayoutWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; a binding of another type makes the cast throw.
    return (MiddleItemLetterRecordLayBinding)bind(component, view, ResourceIds.MiddleResLayouts.middle_item_letter_record_lay);
  }
}
