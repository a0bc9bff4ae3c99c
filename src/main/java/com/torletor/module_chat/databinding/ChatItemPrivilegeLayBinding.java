/*
 * Holds typed references to the privilege item layout: a root ConstraintLayout, two ImageViews and
 * title and description TextViews. The static inflate overloads all reach inflateInternal with the
 * chatItemPrivilegeLay layout id. The bind overloads reach ViewDataBinding.bind with that id.
 * Overloads lacking a component supply DataBindingUtil.getDefaultComponent(). The constructor only
 * stores the views given to it.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ChatItemPrivilegeLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Views are kept in argument order. Passing firstIcon and secondIcon the other way round would
   * swap what each field refers to.
   */
  public ChatItemPrivilegeLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView firstIcon, ImageView secondIcon, TextView titleText,
      TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.descText = descText;
  }

  @NonNull
  public static ChatItemPrivilegeLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, no attaching and the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatItemPrivilegeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters. attachToRoot decides whether the view is added
    // to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemPrivilegeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end in inflateInternal with chatItemPrivilegeLay, which decides the layout
    // and its binding.
    return androidx.databinding.ViewDataBinding.<ChatItemPrivilegeLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemPrivilegeLay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatItemPrivilegeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and no attaching.
    return androidx.databinding.ViewDataBinding.<ChatItemPrivilegeLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemPrivilegeLay, null, false, component);
  }

  public static ChatItemPrivilegeLayBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemPrivilegeLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from chatItemPrivilegeLay. The cast depends on that.
    return (ChatItemPrivilegeLayBinding)bind(component, view, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemPrivilegeLay);
  }
}
