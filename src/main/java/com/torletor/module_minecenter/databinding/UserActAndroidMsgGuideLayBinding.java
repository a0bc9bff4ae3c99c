/*
 * Exposes each view of the user_act_android_msg_guide_lay layout as a final typed field, and
 * offers static factories that either inflate that layout or bind a view tree already inflated
 * from it. Every factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with the
 * same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() along the chain. The fields are set once in the
 * constructor from views that a concrete subclass supplies in a fixed positional order, so callers
 * reach every view without looking it up.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserActAndroidMsgGuideLayBinding extends ViewDataBinding {
  /**
   * Footer, content and tip text views. Like every field here they are final and assigned only in
   * the constructor, so a caller may cache them for the life of the binding.
   */
  @NonNull
  public final TextView footerSecondText;

  @NonNull
  public final TextView footerFirstText;

  @NonNull
  public final TextView contentSecondText;

  /**
   * Containers for the first two steps. Step three has an icon and three text views but no layout
   * or text-layout field of its own.
   */
  @NonNull
  public final LinearLayout stepTwoLayout;

  @NonNull
  public final LinearLayout stepOneLayout;

  /**
   * Step icons, declared in the order two, three, one; that is also the order in which the
   * constructor takes them.
   */
  @NonNull
  public final ImageView stepTwoIcon;

  @NonNull
  public final ImageView stepThreeIcon;

  @NonNull
  public final ImageView stepOneIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout stepTwoTextLayout;

  @NonNull
  public final LinearLayout stepOneTextLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView firstTipText;

  @NonNull
  public final TextView secondTipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView bottomTipText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView contentFirstText;

  @NonNull
  public final TextView stepTwoFourthText;

  @NonNull
  public final TextView stepTwoThirdText;

  @NonNull
  public final TextView stepTwoSecondText;

  @NonNull
  public final TextView stepTwoFifthText;

  @NonNull
  public final TextView stepTwoFirstText;

  @NonNull
  public final TextView stepThreeThirdText;

  @NonNull
  public final TextView stepThreeSecondText;

  @NonNull
  public final TextView stepThreeFirstText;

  @NonNull
  public final TextView stepOneThirdText;

  @NonNull
  public final TextView stepOneSecondText;

  @NonNull
  public final TextView stepOneFirstText;

  @NonNull
  public final TextView stepOneFourthText;

  /**
   * Takes the views in one fixed positional order, beginning with footerSecondText and
   * footerFirstText rather than in top-to-bottom layout order. A subclass must match this order
   * exactly: most arguments are TextViews, so two swapped TextViews would compile and cast without
   * error but expose the wrong views.
   */
  public UserActAndroidMsgGuideLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView footerSecondText, TextView footerFirstText,
      TextView contentSecondText, LinearLayout stepTwoLayout, LinearLayout stepOneLayout,
      ImageView stepTwoIcon, ImageView stepThreeIcon, ImageView stepOneIcon,
      LinearLayout contentLayout, LinearLayout stepTwoTextLayout, LinearLayout stepOneTextLayout,
      NestedScrollView scrollContainer, TextView firstTipText, TextView secondTipText,
      TextView titleText, TextView descriptionText, TextView bottomTipText, TextView subtitleText,
      TextView contentFirstText, TextView stepTwoFourthText, TextView stepTwoThirdText,
      TextView stepTwoSecondText, TextView stepTwoFifthText, TextView stepTwoFirstText,
      TextView stepThreeThirdText, TextView stepThreeSecondText, TextView stepThreeFirstText,
      TextView stepOneThirdText, TextView stepOneSecondText, TextView stepOneFirstText,
      TextView stepOneFourthText) {
    // Must come first. _localFieldCount tells the base class how many observable fields to track;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.footerSecondText = footerSecondText;
    this.footerFirstText = footerFirstText;
    this.contentSecondText = contentSecondText;
    this.stepTwoLayout = stepTwoLayout;
    this.stepOneLayout = stepOneLayout;
    this.stepTwoIcon = stepTwoIcon;
    this.stepThreeIcon = stepThreeIcon;
    this.stepOneIcon = stepOneIcon;
    this.contentLayout = contentLayout;
    this.stepTwoTextLayout = stepTwoTextLayout;
    this.stepOneTextLayout = stepOneTextLayout;
    this.scrollContainer = scrollContainer;
    this.firstTipText = firstTipText;
    this.secondTipText = secondTipText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.bottomTipText = bottomTipText;
    this.subtitleText = subtitleText;
    this.contentFirstText = contentFirstText;
    this.stepTwoFourthText = stepTwoFourthText;
    this.stepTwoThirdText = stepTwoThirdText;
    this.stepTwoSecondText = stepTwoSecondText;
    this.stepTwoFifthText = stepTwoFifthText;
    this.stepTwoFirstText = stepTwoFirstText;
    this.stepThreeThirdText = stepThreeThirdText;
    this.stepThreeSecondText = stepThreeSecondText;
    this.stepThreeFirstText = stepThreeFirstText;
    this.stepOneThirdText = stepOneThirdText;
    this.stepOneSecondText = stepOneSecondText;
    this.stepOneFirstText = stepOneFirstText;
    this.stepOneFourthText = stepOneFourthText;
  }

  /**
   * Binds an already-inflated tree using the default component, by delegating to the two-argument
   * overload.
   */
  @NonNull
  public static UserActAndroidMsgGuideLayBinding bindView(@NonNull View root) {
    return bindView(root,  DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActAndroidMsgGuideLayBinding bindView(@NonNull View root,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for root by this layout id, and the cast narrows it
    // to this type, so root is expected to come from user_act_android_msg_guide_lay.
    return (UserActAndroidMsgGuideLayBinding) ViewDataBinding.bind(component, root, MineCenterResources.Layout.user_act_android_msg_guide_lay);
  }

  /**
   * Goes through the deprecated two-argument overload, which inflates with no parent and does not
   * attach. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static UserActAndroidMsgGuideLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater.inflate, attachToRoot true adds the new tree to root, while false uses
   * root only for layout parameters; root may be null.
   */
  @NonNull
  public static UserActAndroidMsgGuideLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActAndroidMsgGuideLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, typed here by the explicit
    // type argument.
    return ViewDataBinding.<UserActAndroidMsgGuideLayBinding>inflateInternal(inflater, MineCenterResources.Layout.user_act_android_msg_guide_lay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserActAndroidMsgGuideLayBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<UserActAndroidMsgGuideLayBinding>inflateInternal(inflater, MineCenterResources.Layout.user_act_android_msg_guide_lay, null, false, component);
  }
}
