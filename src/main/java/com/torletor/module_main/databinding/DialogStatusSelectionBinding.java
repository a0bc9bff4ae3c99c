/*
 * Exposes 27 views of the dialog_status_selection layout as public final fields. The static
 * inflate and bind methods hand that layout id and the default component to the data-binding
 * library. The binding it returns fills these fields through the constructor, one parameter per
 * field and in the same order.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the layout of the same name: just the views that its users reach.
 */
public abstract class DialogStatusSelectionBinding extends ViewDataBinding {
  /**
   * Fields are declared non-null and sorted by name; the constructor lists them in the same order,
   * so a new view has to go at the matching place in both.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEnableNow;

  @NonNull
  public final TextView btnUpload;

  /**
   * The card views are plain View, so visibility and click listeners work directly but anything
   * more specific needs a cast.
   */
  @NonNull
  public final View cardClose;

  @NonNull
  public final View cardDnd;

  @NonNull
  public final View cardOnline;

  @NonNull
  public final View cardOpen;

  /**
   * These two are typed View, so setText is not reachable on them without a cast.
   */
  @NonNull
  public final View common_cancel_tv;

  @NonNull
  public final View common_confirm_tv;

  /**
   * The two ImageView fields are the only ones on which an image can be set directly.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final View nameView;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCloseTitle;

  @NonNull
  public final TextView tvConversationManage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDndTitle;

  @NonNull
  public final TextView tvMarkAllRead;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOnlineTitle;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvSortByHeart;

  @NonNull
  public final TextView tvSortByTime;

  @NonNull
  public final TextView tvSortFriendUnreplied;

  @NonNull
  public final TextView tvSortWaitReply;

  @NonNull
  public final TextView tvStatusText;

  public DialogStatusSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel,
      TextView btnEnableNow,
      TextView btnUpload,
      View cardClose,
      View cardDnd,
      View cardOnline,
      View cardOpen,
      View common_cancel_tv,
      View common_confirm_tv,
      ImageView ivClose,
      ImageView ivStatusIcon,
      View nameView,
      View statusIndicator,
      TextView tvCancel,
      TextView tvCloseTitle,
      TextView tvConversationManage,
      TextView tvDescription,
      TextView tvDndTitle,
      TextView tvMarkAllRead,
      TextView tvOk,
      TextView tvOnlineTitle,
      TextView tvOpenTitle,
      TextView tvSortByHeart,
      TextView tvSortByTime,
      TextView tvSortFriendUnreplied,
      TextView tvSortWaitReply,
      TextView tvStatusText) {
    // The local field count goes straight to ViewDataBinding; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnEnableNow = btnEnableNow;
    this.btnUpload = btnUpload;
    this.cardClose = cardClose;
    this.cardDnd = cardDnd;
    this.cardOnline = cardOnline;
    this.cardOpen = cardOpen;
    this.common_cancel_tv = common_cancel_tv;
    this.common_confirm_tv = common_confirm_tv;
    this.ivClose = ivClose;
    this.ivStatusIcon = ivStatusIcon;
    this.nameView = nameView;
    this.statusIndicator = statusIndicator;
    this.tvCancel = tvCancel;
    this.tvCloseTitle = tvCloseTitle;
    this.tvConversationManage = tvConversationManage;
    this.tvDescription = tvDescription;
    this.tvDndTitle = tvDndTitle;
    this.tvMarkAllRead = tvMarkAllRead;
    this.tvOk = tvOk;
    this.tvOnlineTitle = tvOnlineTitle;
    this.tvOpenTitle = tvOpenTitle;
    this.tvSortByHeart = tvSortByHeart;
    this.tvSortByTime = tvSortByTime;
    this.tvSortFriendUnreplied = tvSortFriendUnreplied;
    this.tvSortWaitReply = tvSortWaitReply;
    this.tvStatusText = tvStatusText;
  }

  @NonNull
  public static DialogStatusSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and the caller must add getRoot().
    return ViewDataBinding.<DialogStatusSelectionBinding>inflateInternal(inflater, R.layout.dialog_status_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogStatusSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root view gets no parent layout params until the caller adds it somewhere.
    return ViewDataBinding.<DialogStatusSelectionBinding>inflateInternal(inflater, R.layout.dialog_status_selection, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogStatusSelectionBinding bind(@NonNull View view) {
    // The view must be the root of dialog_status_selection; the library's result is cast to this
    // type.
    return (DialogStatusSelectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_status_selection);
  }
}
