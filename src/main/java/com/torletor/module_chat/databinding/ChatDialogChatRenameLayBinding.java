/*
 * Gives typed access to the three TextViews of the chat_dialog_chat_rename_lay layout and creates
 * or attaches that layout through ViewDataBinding. Each inflate or bind overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the matching overload that
 * takes one. That overload hands the layout id to inflateInternal or bind, and a concrete subclass
 * fills the three fields in its constructor.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_chat.R;

public abstract class ChatDialogChatRenameLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView renameCancelText;

  @NonNull
  public final TextView renameConfirmText;

  @NonNull
  public final TextView renameTitleText;

  /**
   * Only stores views that a subclass has already found; _localFieldCount is the number of
   * observable fields the binding tracks and goes to the superclass unchanged.
   */
  public ChatDialogChatRenameLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView renameCancelText, TextView renameConfirmText, TextView renameTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.renameCancelText = renameCancelText;
    this.renameConfirmText = renameConfirmText;
    this.renameTitleText = renameTitleText;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  public static ChatDialogChatRenameLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDialogChatRenameLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatDialogChatRenameLayBinding>inflateInternal(inflater, R.layout.chat_dialog_chat_rename_lay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container
   * until the view is added to one.
   */
  public static ChatDialogChatRenameLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDialogChatRenameLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatDialogChatRenameLayBinding>inflateInternal(inflater, R.layout.chat_dialog_chat_rename_lay, null, false, component);
  }

  /**
   * The view should be the root of an inflated chat_dialog_chat_rename_lay layout, because the
   * lookup is keyed on that layout id.
   */
  public static ChatDialogChatRenameLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatDialogChatRenameLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding class registered for the layout id
    // passed here.
    return (ChatDialogChatRenameLayBinding)bind(component, view, R.layout.chat_dialog_chat_rename_lay);
  }
}
