/*
 * Gives typed access to five views of the chat_dialog_intimacy_info_image_lay layout and creates
 * or attaches that layout through ViewDataBinding. The five views are two ConstraintLayouts, a
 * FrameLayout and two ImageViews. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which hand the layout id to
 * inflateInternal or bind. A concrete subclass fills the fields through the constructor.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_chat.R;

public abstract class ChatDialogIntimacyInfoImageLayBinding extends ViewDataBinding {
  /**
   * The fields are final and set only in the constructor, so they refer to the views of a single
   * inflated layout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Views must arrive in field order. The two ConstraintLayouts and the two ImageViews share
   * types, so swapping either pair still compiles but binds the wrong view.
   */
  public ChatDialogIntimacyInfoImageLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerLayout, FrameLayout frameContainer,
      ImageView imageOne, ImageView imageTwo, ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.frameContainer = frameContainer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.footerLayout = footerLayout;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters and may be null.
   */
  public static ChatDialogIntimacyInfoImageLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDialogIntimacyInfoImageLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatDialogIntimacyInfoImageLayBinding>inflateInternal(inflater, R.layout.chat_dialog_intimacy_info_image_lay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a hierarchy.
   */
  public static ChatDialogIntimacyInfoImageLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDialogIntimacyInfoImageLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatDialogIntimacyInfoImageLayBinding>inflateInternal(inflater, R.layout.chat_dialog_intimacy_info_image_lay, null, false, component);
  }

  /**
   * The view should be the root of an inflated chat_dialog_intimacy_info_image_lay layout, because
   * the lookup is keyed on that layout id.
   */
  public static ChatDialogIntimacyInfoImageLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatDialogIntimacyInfoImageLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library returns the binding class registered for this layout id.
    return (ChatDialogIntimacyInfoImageLayBinding)bind(component, view, R.layout.chat_dialog_intimacy_info_image_lay);
  }
}
