/*
 * Holds typed references to the views of user_frag_wealth_lay and offers static inflate and bind
 * entry points for that layout. A concrete subclass supplies every view once, through the
 * protected constructor, into public final fields. The static methods pass this layout's resource
 * id to ViewDataBinding, which picks the matching subclass. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_frag_wealth_lay: the views its screen uses.
 */
public abstract class UserFragWealthLayBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView idHeadImage;

  /**
   * A second CircleImageView, separate from idHeadImage; each is bound to its own view.
   */
  @NonNull
  public final CircleImageView ivHead;

  /**
   * The only ConstraintLayout field, imported from androidx rather than android.widget.
   */
  @NonNull
  public final ConstraintLayout idCardLayout;

  @NonNull
  public final ImageView ivLevelIcon;

  @NonNull
  public final ImageView idBackgroundImage;

  /**
   * idIconOne through idIconSix are six independent ImageViews; code that treats them as a set has
   * to name all six.
   */
  @NonNull
  public final ImageView idIconOne;

  @NonNull
  public final ImageView idIconTwo;

  @NonNull
  public final ImageView idIconThree;

  @NonNull
  public final ImageView idIconFour;

  @NonNull
  public final ImageView idIconFive;

  @NonNull
  public final ImageView idIconSix;

  @NonNull
  public final LinearLayout idInfoLayout;

  /**
   * Two separate ProgressBars, pbLevel and idProgressTwo; the binding sets a value on neither.
   */
  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final ProgressBar idProgressTwo;

  /**
   * None of these TextViews gets text from the binding; callers set all of it.
   */
  @NonNull
  public final TextView tvBenefitDesc;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvChatDesc;

  @NonNull
  public final TextView idStatusText;

  @NonNull
  public final TextView idMoneyText;

  @NonNull
  public final TextView idRankValue;

  @NonNull
  public final TextView tvCallDesc;

  @NonNull
  public final TextView idLabelTwo;

  @NonNull
  public final TextView idRankLabel;

  @NonNull
  public final TextView tvHowToUpgradeTitle;

  @NonNull
  public final TextView tvUpgradeNeed;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvWhatIsLevelDesc;

  @NonNull
  public final TextView tvBenefitTitle;

  @NonNull
  public final TextView tvWhatIsLevelTitle;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvCallTitle;

  /**
   * Subclasses must pass the views in this order. Runs of same-typed parameters, such as the six
   * ImageViews or the many TextViews, still compile when swapped but assign the wrong view to a
   * field.
   */
  protected UserFragWealthLayBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView idHeadImage, CircleImageView ivHead, ConstraintLayout idCardLayout, ImageView ivLevelIcon, ImageView idBackgroundImage, ImageView idIconOne, ImageView idIconTwo, ImageView idIconThree, ImageView idIconFour, ImageView idIconFive, ImageView idIconSix, LinearLayout idInfoLayout, ProgressBar pbLevel, ProgressBar idProgressTwo, TextView tvBenefitDesc, TextView tvGiftDesc, TextView tvChatDesc, TextView idStatusText, TextView idMoneyText, TextView idRankValue, TextView tvCallDesc, TextView idLabelTwo, TextView idRankLabel, TextView tvHowToUpgradeTitle, TextView tvUpgradeNeed, TextView tvCurrentValue, TextView tvCurrentLevel, TextView tvNextLevel, TextView tvLevelName, TextView tvWhatIsLevelDesc, TextView tvBenefitTitle, TextView tvWhatIsLevelTitle, TextView tvGiftTitle, TextView tvChatTitle, TextView tvCallTitle) {
    // _localFieldCount counts the observable fields the subclass tracks and is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.idHeadImage = idHeadImage;
    this.ivHead = ivHead;
    this.idCardLayout = idCardLayout;
    this.ivLevelIcon = ivLevelIcon;
    this.idBackgroundImage = idBackgroundImage;
    this.idIconOne = idIconOne;
    this.idIconTwo = idIconTwo;
    this.idIconThree = idIconThree;
    this.idIconFour = idIconFour;
    this.idIconFive = idIconFive;
    this.idIconSix = idIconSix;
    this.idInfoLayout = idInfoLayout;
    this.pbLevel = pbLevel;
    this.idProgressTwo = idProgressTwo;
    this.tvBenefitDesc = tvBenefitDesc;
    this.tvGiftDesc = tvGiftDesc;
    this.tvChatDesc = tvChatDesc;
    this.idStatusText = idStatusText;
    this.idMoneyText = idMoneyText;
    this.idRankValue = idRankValue;
    this.tvCallDesc = tvCallDesc;
    this.idLabelTwo = idLabelTwo;
    this.idRankLabel = idRankLabel;
    this.tvHowToUpgradeTitle = tvHowToUpgradeTitle;
    this.tvUpgradeNeed = tvUpgradeNeed;
    this.tvCurrentValue = tvCurrentValue;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvLevelName = tvLevelName;
    this.tvWhatIsLevelDesc = tvWhatIsLevelDesc;
    this.tvBenefitTitle = tvBenefitTitle;
    this.tvWhatIsLevelTitle = tvWhatIsLevelTitle;
    this.tvGiftTitle = tvGiftTitle;
    this.tvChatTitle = tvChatTitle;
    this.tvCallTitle = tvCallTitle;
  }

  @NonNull
  public static UserFragWealthLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFragWealthLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete subclass. A non-null root supplies layout params even
    // without attaching.
    return ViewDataBinding.<UserFragWealthLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_wealth_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserFragWealthLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserFragWealthLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view has no layout params until it is
    // placed in a container.
    return ViewDataBinding.<UserFragWealthLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_frag_wealth_lay, null, false, component);
  }

  public static UserFragWealthLayBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFragWealthLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root view of an inflated user_frag_wealth_lay; the returned binding is cast to
    // this type.
    return (UserFragWealthLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_frag_wealth_lay);
  }
}
