/*
 * Holds typed references to the chat input bar's views: a message EditText, five ImageViews, a
 * ConstraintLayout panel and a send Button. All the static inflate overloads end in
 * inflateInternal with the chatItemChatBottomLay layout id. The bind overloads end in
 * ViewDataBinding.bind with that same id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so every path builds the binding for the same layout.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ChatItemChatBottomLayBinding extends ViewDataBinding {
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final Button sendButton;

  /**
   * Views are stored exactly as passed. Each argument lands in the field at the same position, so
   * a caller must pass messageInput through sendButton in this order.
   */
  public ChatItemChatBottomLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText messageInput, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      ImageView fourthIcon, ImageView fifthIcon, ConstraintLayout panelLayout, Button sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageInput = messageInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.panelLayout = panelLayout;
    this.sendButton = sendButton;
  }

  @NonNull
  public static ChatItemChatBottomLayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, inflation goes through the component overload with root null and
    // attachToRoot false, so the view starts detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatItemChatBottomLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemChatBottomLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below. The layout id fixes which layout is
    // inflated and so which binding is built.
    return androidx.databinding.ViewDataBinding.<ChatItemChatBottomLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemChatBottomLay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatItemChatBottomLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, but with no parent and no attaching.
    return androidx.databinding.ViewDataBinding.<ChatItemChatBottomLayBinding>inflateInternal(inflater, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemChatBottomLay, null, false, component);
  }

  public static ChatItemChatBottomLayBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemChatBottomLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from chatItemChatBottomLay. The cast relies
    // on the view coming from that layout.
    return (ChatItemChatBottomLayBinding)bind(component, view, com.torletor.module_chat.ChatResources.ResourceIdsBlockOne.chatItemChatBottomLay);
  }
}
