/*
 * Gives typed access to the thirteen views of the love guard item layout, user_item_my_love_guard:
 * a Barrier, an avatar CircleImageView, two layouts, eight text views and a divider. The inflate
 * overloads and bind both defer to ViewDataBinding with this layout's id. The concrete subclass
 * finds the views and passes them to the constructor. That constructor sets each final field once
 * and must receive them in its declared parameter order.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemMyLoveGuardBinding extends ViewDataBinding {
  /**
   * A Barrier positions other constraints from the views it references and draws nothing, so code
   * usually only reads it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * UserItemMyLoveGuardBindingImpl fills this from the love_guard_root id, which is a nested
   * ConstraintLayout. The tree's actual root is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView remarkText;

  /**
   * A plain View, so only generic View properties such as visibility apply.
   */
  @NonNull
  public final View divider;

  /**
   * Thirteen views follow the three framework arguments; the subclass passes them by position, so
   * reordering parameters here breaks every cast it performs.
   */
  public UserItemMyLoveGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, CircleImageView avatarImage, ConstraintLayout rootLayout,
      LinearLayout contentLayout, TextView nameText, TextView timeText, TextView statusText,
      TextView infoText, TextView priceText, TextView countText, TextView tagText,
      TextView remarkText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.infoText = infoText;
    this.priceText = priceText;
    this.countText = countText;
    this.tagText = tagText;
    this.remarkText = remarkText;
    this.divider = divider;
  }

  @NonNull
  public static UserItemMyLoveGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemMyLoveGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attach, the returned root is detached and its layout_ attributes
    // are not applied yet.
    return ViewDataBinding.<UserItemMyLoveGuardBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_my_love_guard, null, false, bindingComponent);
  }

  @NonNull
  public static UserItemMyLoveGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the list container as root with attachToRoot false, so item params come from it without
    // adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemMyLoveGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The library inflates user_item_my_love_guard and creates the subclass for it.
    return ViewDataBinding.<UserItemMyLoveGuardBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_my_love_guard, root, attachToRoot, bindingComponent);
  }

  public static UserItemMyLoveGuardBinding bind(@NonNull View view) {
    // The view must be the root LinearLayout of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UserItemMyLoveGuardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the binding the library maps for this layout id.
    return (UserItemMyLoveGuardBinding)bind(bindingComponent, view, MineCenterResources.MinecenterResourceIdsMain.user_item_my_love_guard);
  }
}
