/*
 * Holds typed references to the fourteen views of the user card item layout. These are an avatar
 * and three further ImageViews, ConstraintLayout, FrameLayout and LinearLayout containers, a
 * RecyclerView, and six TextViews for title, name, level, subtitle, id and sign. The static
 * inflate overloads all end in inflateInternal with the chatItemUserCardLay layout id. The bind
 * overloads end in ViewDataBinding.bind with that id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores what it is given, so the
 * fields are exactly the views a subclass passes in.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatItemUserCardLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView signText;

  /**
   * All fourteen views are stored in argument order. Several arguments share a type, such as three
   * ImageView icons and six TextViews, so a swap at a call site compiles but points fields at the
   * wrong views.
   */
  public ChatItemUserCardLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, ConstraintLayout cardLayout,
      FrameLayout badgeLayout, RecyclerView tagList, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, LinearLayout infoLayout, TextView titleText, TextView nameText,
      TextView levelText, TextView subtitleText, TextView idText, TextView signText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.cardLayout = cardLayout;
    this.badgeLayout = badgeLayout;
    this.tagList = tagList;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.nameText = nameText;
    this.levelText = levelText;
    this.subtitleText = subtitleText;
    this.idText = idText;
    this.signText = signText;
  }

  @NonNull
  public static ChatItemUserCardLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, attachToRoot false and the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatItemUserCardLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters. attachToRoot decides whether the inflated view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemUserCardLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with chatItemUserCardLay, the id that selects the
    // layout and the binding built for it.
    return androidx.databinding.ViewDataBinding.<ChatItemUserCardLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemUserCardLay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatItemUserCardLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // As above, but never attached and with no parent.
    return androidx.databinding.ViewDataBinding.<ChatItemUserCardLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemUserCardLay, null, false, component);
  }

  public static ChatItemUserCardLayBinding bind(@NonNull View view) {
    // Uses the default component when looking up the binding for an existing view.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemUserCardLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from chatItemUserCardLay. The cast relies on the
    // view coming from that layout.
    return (ChatItemUserCardLayBinding)bind(component, view, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemUserCardLay);
  }
}
