/*
 * Typed handles on twenty-two id'd views of the frag_lay_home_new_item layout, including a Media3
 * PlayerView, each filled once through the constructor. Every factory here has a deprecated twin
 * that takes the data binding component explicitly. The plain versions supply the library's
 * default component and delegate to those twins, so every inflation and bind runs through one
 * path.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class FragLayHomeNewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  /**
   * A Media3 PlayerView; it renders nothing until a Player is attached with setPlayer.
   */
  @NonNull
  public final PlayerView avatarVideoCover;

  /**
   * A named field for the view with this id; getRoot() from the base class returns the tree's root
   * separately.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivChatUp;

  @NonNull
  public final ImageView ivRenameIcon;

  @NonNull
  public final ImageView ivSexIcon;

  @NonNull
  public final ImageView ivSmIcon;

  @NonNull
  public final ImageView ivVideoShow;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final ImageView ivVoiceWave;

  @NonNull
  public final LinearLayout llNameRow;

  @NonNull
  public final LinearLayout llUserParm;

  @NonNull
  public final LinearLayout llVoiceSignature;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvAgeStr;

  @NonNull
  public final TextView tvHeightStr;

  @NonNull
  public final TextView tvJobStr;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvVoiceDuration;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Arguments are assigned by position, so their order must match what the subclass passes.
   */
  public FragLayHomeNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      PlayerView avatarVideoCover,
      ConstraintLayout rootLayout,
      ImageView ivChatUp,
      ImageView ivRenameIcon,
      ImageView ivSexIcon,
      ImageView ivSmIcon,
      ImageView ivVideoShow,
      ImageView ivVipIcon,
      ImageView ivVoicePlay,
      ImageView ivVoiceWave,
      LinearLayout llNameRow,
      LinearLayout llUserParm,
      LinearLayout llVoiceSignature,
      TextView nameText,
      TextView tvAgeStr,
      TextView tvHeightStr,
      TextView tvJobStr,
      TextView tvUserDesc,
      TextView tvUserInfo,
      TextView tvVoiceDuration,
      View backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.avatarVideoCover = avatarVideoCover;
    this.rootLayout = rootLayout;
    this.ivChatUp = ivChatUp;
    this.ivRenameIcon = ivRenameIcon;
    this.ivSexIcon = ivSexIcon;
    this.ivSmIcon = ivSmIcon;
    this.ivVideoShow = ivVideoShow;
    this.ivVipIcon = ivVipIcon;
    this.ivVoicePlay = ivVoicePlay;
    this.ivVoiceWave = ivVoiceWave;
    this.llNameRow = llNameRow;
    this.llUserParm = llUserParm;
    this.llVoiceSignature = llVoiceSignature;
    this.nameText = nameText;
    this.tvAgeStr = tvAgeStr;
    this.tvHeightStr = tvHeightStr;
    this.tvJobStr = tvJobStr;
    this.tvUserDesc = tvUserDesc;
    this.tvUserInfo = tvUserInfo;
    this.tvVoiceDuration = tvVoiceDuration;
    this.backgroundView = backgroundView;
  }

  @NonNull
  public static FragLayHomeNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, which is null if the app
    // never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragLayHomeNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent, since the library casts it and rejects
    // anything else.
    return ViewDataBinding.<FragLayHomeNewItemBinding>inflateInternal(inflater, R.layout.frag_lay_home_new_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragLayHomeNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragLayHomeNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root has no layout parameters until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragLayHomeNewItemBinding>inflateInternal(inflater, R.layout.frag_lay_home_new_item, null, false, component);
  }

  public static FragLayHomeNewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayHomeNewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from this layout, since the library looks up the
    // binding class by the layout id and the view's tag.
    return (FragLayHomeNewItemBinding)bind(component, view, R.layout.frag_lay_home_new_item);
  }
}
