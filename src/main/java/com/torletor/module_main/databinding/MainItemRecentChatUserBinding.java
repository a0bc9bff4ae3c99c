/*
 * Gives typed access to the views of the main_item_recent_chat_user layout, with one final field
 * per view so callers need no lookup. The inflate overloads create the layout, and the bind
 * overloads wrap a view already inflated from it. Each overload without a component argument fills
 * in DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, which passes the
 * layout id to ViewDataBinding. The fields are set once, by the constructor that the concrete
 * subclass calls with views it has already found.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

public abstract class MainItemRecentChatUserBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and final. The subclass fills it by casting a slot of its binding
   * array, so a view of another type in the layout fails with a ClassCastException during
   * construction.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivOnlineIcon;

  @NonNull
  public final ImageView ivQmdIcon;

  @NonNull
  public final LinearLayout llQmd;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvGenderAge;

  @NonNull
  public final TextView tvLastMsg;

  @NonNull
  public final TextView tvQmdNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * Views are stored in parameter order, unchecked. Several parameters share the TextView type, so
   * a caller that swaps two of them still compiles but binds the wrong views.
   */
  public MainItemRecentChatUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, ConstraintLayout rootLayout, ImageView ivOnlineIcon,
      ImageView ivQmdIcon, LinearLayout llQmd, TextView nameText, TextView tvGenderAge,
      TextView tvLastMsg, TextView tvQmdNum, TextView tvTime, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.ivOnlineIcon = ivOnlineIcon;
    this.ivQmdIcon = ivQmdIcon;
    this.llQmd = llQmd;
    this.nameText = nameText;
    this.tvGenderAge = tvGenderAge;
    this.tvLastMsg = tvLastMsg;
    this.tvQmdNum = tvQmdNum;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @NonNull
  public static MainItemRecentChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the two-argument path, which inflates with a null parent and attachToRoot false, so the
   * returned root is not attached anywhere.
   */
  @NonNull
  public static MainItemRecentChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemRecentChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemRecentChatUserBinding>inflateInternal(inflater, R.layout.main_item_recent_chat_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemRecentChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainItemRecentChatUserBinding>inflateInternal(inflater, R.layout.main_item_recent_chat_user, null, false, component);
  }

  /**
   * The view must come from this layout, because the cast in the two-argument form assumes
   * ViewDataBinding returns this type for that layout id.
   */
  public static MainItemRecentChatUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemRecentChatUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainItemRecentChatUserBinding)bind(component, view, R.layout.main_item_recent_chat_user);
  }
}
