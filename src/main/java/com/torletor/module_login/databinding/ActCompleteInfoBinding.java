/*
 * Typed handle to the act_complete_info layout's views: avatar area, gender choice, nickname and
 * birth inputs, invite-code entry, optional phone-binding area, gift banner and bottom action
 * area, with a scroll container among them. Callers get an instance from inflate or bind, which
 * resolve to ViewDataBinding with R.layout.act_complete_info. The generated subclass passes 37
 * views to the constructor, which stores each in a final field.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_base.exter.ui.BottomSafeAreaLayout;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_login.R;

public abstract class ActCompleteInfoBinding extends ViewDataBinding {
  @NonNull
  public final BottomSafeAreaLayout bottomActionLayout;

  @NonNull
  public final LinearLayout bindPhoneOptionalLayout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final LinearLayout nickNameInputLayout;

  @NonNull
  public final LinearLayout birthInputLayout;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final LinearLayout inviteCodeLayout;

  @NonNull
  public final EditText inviteCodeInput;

  @NonNull
  public final EditText nickNameInput;

  @NonNull
  public final ImageView birthIcon;

  /**
   * Gender options come in M and W sets: an icon, a text and an enclosing LinearLayout
   * (genderMLayout, genderWLayout) for each, all kept as separate fields.
   */
  @NonNull
  public final ImageView genderMIcon;

  @NonNull
  public final ImageView genderWIcon;

  @NonNull
  public final ImageView nickIcon;

  @NonNull
  public final CircleImageView userHeadImage;

  @NonNull
  public final LinearLayout giftBannerLayout;

  @NonNull
  public final SafeAreaLinearLayout safeAreaLayout;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView ageTag;

  @NonNull
  public final TextView autoFillTip;

  /**
   * backFrame is a FrameLayout, yet its id in the subclass table is R.id.tvBack. Callers use the
   * field name, not the id.
   */
  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView bindPhoneTitle;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView changeAvatarButton;

  @NonNull
  public final TextView editBirthButton;

  @NonNull
  public final TextView genderMText;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final TextView genderWText;

  @NonNull
  public final TextView giftBannerText;

  /**
   * ncText and srText keep the layout's short names; their ids in the subclass table are R.id.tvNc
   * and R.id.tvSr.
   */
  @NonNull
  public final TextView ncText;

  @NonNull
  public final TextView randomNameText;

  @NonNull
  public final TextView srText;

  /**
   * submit and bottomTip are bound from the last two slots, 36 and 37, but sit in different places
   * in the argument list.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView toggleInviteText;

  @NonNull
  public final TextView uploadHeadTip;

  /**
   * genderMLayout and genderWLayout come last in the constructor, after every TextView, not next
   * to the other gender fields.
   */
  @NonNull
  public final LinearLayout genderMLayout;

  @NonNull
  public final LinearLayout genderWLayout;

  /**
   * Thirty-seven views arrive in one fixed positional order that the subclass call must match
   * exactly. Many share a type (17 TextViews and 8 LinearLayouts), so a misplaced argument
   * compiles and binds the wrong view.
   */
  public ActCompleteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSafeAreaLayout bottomActionLayout, LinearLayout bindPhoneOptionalLayout,
      ConstraintLayout headLayout, LinearLayout nickNameInputLayout, LinearLayout birthInputLayout,
      LinearLayout genderLayout, LinearLayout inviteCodeLayout, EditText inviteCodeInput,
      EditText nickNameInput, ImageView birthIcon, ImageView genderMIcon, ImageView genderWIcon,
      ImageView nickIcon, CircleImageView userHeadImage, LinearLayout giftBannerLayout,
      SafeAreaLinearLayout safeAreaLayout, NestedScrollView scrollContent, TextView ageTag,
      TextView autoFillTip, FrameLayout backFrame, TextView bindPhoneTitle, TextView birthText,
      TextView bottomTip, TextView changeAvatarButton, TextView editBirthButton,
      TextView genderMText, TextView genderTitle, TextView genderWText, TextView giftBannerText,
      TextView ncText, TextView randomNameText, TextView srText, TextView submit,
      TextView toggleInviteText, TextView uploadHeadTip, LinearLayout genderMLayout,
      LinearLayout genderWLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomActionLayout = bottomActionLayout;
    this.bindPhoneOptionalLayout = bindPhoneOptionalLayout;
    this.headLayout = headLayout;
    this.nickNameInputLayout = nickNameInputLayout;
    this.birthInputLayout = birthInputLayout;
    this.genderLayout = genderLayout;
    this.inviteCodeLayout = inviteCodeLayout;
    this.inviteCodeInput = inviteCodeInput;
    this.nickNameInput = nickNameInput;
    this.birthIcon = birthIcon;
    this.genderMIcon = genderMIcon;
    this.genderWIcon = genderWIcon;
    this.nickIcon = nickIcon;
    this.userHeadImage = userHeadImage;
    this.giftBannerLayout = giftBannerLayout;
    this.safeAreaLayout = safeAreaLayout;
    this.scrollContent = scrollContent;
    this.ageTag = ageTag;
    this.autoFillTip = autoFillTip;
    this.backFrame = backFrame;
    this.bindPhoneTitle = bindPhoneTitle;
    this.birthText = birthText;
    this.bottomTip = bottomTip;
    this.changeAvatarButton = changeAvatarButton;
    this.editBirthButton = editBirthButton;
    this.genderMText = genderMText;
    this.genderTitle = genderTitle;
    this.genderWText = genderWText;
    this.giftBannerText = giftBannerText;
    this.ncText = ncText;
    this.randomNameText = randomNameText;
    this.srText = srText;
    this.submit = submit;
    this.toggleInviteText = toggleInviteText;
    this.uploadHeadTip = uploadHeadTip;
    this.genderMLayout = genderMLayout;
    this.genderWLayout = genderWLayout;
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument overload and the default
   * component.
   */
  @NonNull
  public static ActCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root so the inflated view gets that parent's layout params; attachToRoot decides
   * whether the view is also added to it.
   */
  @NonNull
  public static ActCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument form, and both call inflateInternal with
   * R.layout.act_complete_info.
   */
  @NonNull
  @Deprecated
  public static ActCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActCompleteInfoBinding>inflateInternal(inflater, R.layout.act_complete_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActCompleteInfoBinding>inflateInternal(inflater, R.layout.act_complete_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout and casts the generic result to this type.
   */
  public static ActCompleteInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCompleteInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActCompleteInfoBinding)bind(component, view, R.layout.act_complete_info);
  }
}
