/*
 * Exposes sixteen views of the chat_dialog_intimacy_detail_lay layout as final fields and provides
 * inflate and bind entry points for that layout. The fields are two CircleImageView avatars, four
 * ConstraintLayout cards, three ImageViews, a ProgressBar, a RecyclerView and five TextViews.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which pass the layout id to ViewDataBinding.inflateInternal or bind. A
 * concrete subclass finds the views and passes them to the constructor in field order.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_chat.R;

public abstract class ChatDialogIntimacyDetailLayBinding extends ViewDataBinding {
  /**
   * All fields are final and assigned only in the constructor, so a binding keeps pointing at the
   * views of the one layout instance it was created for.
   */
  @NonNull
  public final CircleImageView leftAvatar;

  @NonNull
  public final CircleImageView rightAvatar;

  @NonNull
  public final ConstraintLayout topCard;

  @NonNull
  public final ConstraintLayout middleCard;

  @NonNull
  public final ConstraintLayout bottomCard;

  @NonNull
  public final ConstraintLayout footerCard;

  @NonNull
  public final ImageView iconImageOne;

  @NonNull
  public final ImageView iconImageTwo;

  @NonNull
  public final ImageView iconImageThree;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView descText;

  /**
   * Views arrive in the order the fields are declared. Because five parameters are TextViews and
   * four are ConstraintLayouts, a caller that swaps two of the same type still compiles but binds
   * the wrong views.
   */
  public ChatDialogIntimacyDetailLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView leftAvatar, CircleImageView rightAvatar,
      ConstraintLayout topCard, ConstraintLayout middleCard, ConstraintLayout bottomCard,
      ConstraintLayout footerCard, ImageView iconImageOne, ImageView iconImageTwo,
      ImageView iconImageThree, ProgressBar progressBar, RecyclerView recyclerList,
      TextView nameText, TextView levelText, TextView scoreText, TextView rankText,
      TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.topCard = topCard;
    this.middleCard = middleCard;
    this.bottomCard = bottomCard;
    this.footerCard = footerCard;
    this.iconImageOne = iconImageOne;
    this.iconImageTwo = iconImageTwo;
    this.iconImageThree = iconImageThree;
    this.progressBar = progressBar;
    this.recyclerList = recyclerList;
    this.nameText = nameText;
    this.levelText = levelText;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.descText = descText;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters and may be null.
   */
  public static ChatDialogIntimacyDetailLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDialogIntimacyDetailLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.chat_dialog_intimacy_detail_lay and returns its binding,
    // typed by the explicit type argument.
    return ViewDataBinding.<ChatDialogIntimacyDetailLayBinding>inflateInternal(inflater, R.layout.chat_dialog_intimacy_detail_lay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container
   * until the view is added to one.
   */
  public static ChatDialogIntimacyDetailLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDialogIntimacyDetailLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root is detached, and the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<ChatDialogIntimacyDetailLayBinding>inflateInternal(inflater, R.layout.chat_dialog_intimacy_detail_lay, null, false, component);
  }

  /**
   * The view should be the root of an inflated chat_dialog_intimacy_detail_lay layout, because the
   * lookup is keyed on that layout id.
   */
  public static ChatDialogIntimacyDetailLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatDialogIntimacyDetailLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library returns the binding class registered for this layout id.
    return (ChatDialogIntimacyDetailLayBinding)bind(component, view, R.layout.chat_dialog_intimacy_detail_lay);
  }
}
