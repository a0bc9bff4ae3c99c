/*
 * Exposes forty-eight views of the chat_dialog_intimacy_detail_v2_lay layout as final fields and
 * provides inflate and bind entry points for that layout. The fields are two CircleImageViews,
 * four ConstraintLayouts, seven LinearLayouts, a FrameLayout, an IntimacyTargetProgressView,
 * twenty-one TextViews, eight ImageViews and four plain Views. Overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads, which pass
 * the layout id to ViewDataBinding.inflateInternal or bind. A concrete subclass finds the views
 * and passes them to the constructor in field order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_chat.R;
import com.torletor.module_chat.view.widget.IntimacyTargetProgressView;

public abstract class ChatDialogIntimacyDetailV2LayBinding extends ViewDataBinding {
  /**
   * All fields are final and set only in the constructor, so each binding keeps pointing at the
   * views of the one layout instance it was created for.
   */
  @NonNull
  public final CircleImageView avatarOne;

  @NonNull
  public final CircleImageView avatarTwo;

  @NonNull
  public final ConstraintLayout cardOne;

  @NonNull
  public final ConstraintLayout cardTwo;

  @NonNull
  public final ConstraintLayout cardThree;

  @NonNull
  public final ConstraintLayout cardFour;

  /**
   * rowOne is declared apart from rowTwo through rowSeven, between cardFour and frameContainer.
   * The constructor's parameter list follows this declaration order, not the numbers in the names.
   */
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * This is the only field typed with this module's own IntimacyTargetProgressView, so callers can
   * use that view's own methods without a cast.
   */
  @NonNull
  public final IntimacyTargetProgressView targetProgress;

  /**
   * imageOne through imageFive come right after targetProgress and before rowTwo. The other three
   * ImageViews appear near the end of the list, mixed in with the plain Views.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final LinearLayout rowSeven;

  /**
   * The twenty-one TextViews are declared one after another, from textOne to textTwentyOne, and
   * the constructor expects them in that same run.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final TextView textSixteen;

  @NonNull
  public final TextView textSeventeen;

  @NonNull
  public final TextView textEighteen;

  @NonNull
  public final TextView textNineteen;

  @NonNull
  public final TextView textTwenty;

  @NonNull
  public final TextView textTwentyOne;

  /**
   * From here the ImageView and plain View fields alternate, with viewFour last. A View-typed
   * field only exposes the base View API, so work such as changing visibility or size needs no
   * cast, but setting an image or text does.
   */
  @NonNull
  public final ImageView imageTwentyTwo;

  @NonNull
  public final View viewOne;

  @NonNull
  public final ImageView imageTwentyThree;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final ImageView imageTwentyFour;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewFour;

  /**
   * Forty-eight views arrive in declaration order after the component, root and field count. Many
   * parameters share a type, such as the twenty-one TextViews, so a reordered argument still
   * compiles but binds the wrong view.
   */
  public ChatDialogIntimacyDetailV2LayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarOne, CircleImageView avatarTwo,
      ConstraintLayout cardOne, ConstraintLayout cardTwo, ConstraintLayout cardThree,
      ConstraintLayout cardFour, LinearLayout rowOne, FrameLayout frameContainer,
      IntimacyTargetProgressView targetProgress, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree, ImageView imageFour, ImageView imageFive, LinearLayout rowTwo,
      LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix,
      LinearLayout rowSeven, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
      TextView textEight, TextView textNine, TextView textTen, TextView textEleven,
      TextView textTwelve, TextView textThirteen, TextView textFourteen, TextView textFifteen,
      TextView textSixteen, TextView textSeventeen, TextView textEighteen, TextView textNineteen,
      TextView textTwenty, TextView textTwentyOne, ImageView imageTwentyTwo, View viewOne,
      ImageView imageTwentyThree, View viewTwo, ImageView imageTwentyFour, View viewThree,
      View viewFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.rowOne = rowOne;
    this.frameContainer = frameContainer;
    this.targetProgress = targetProgress;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
    this.textNineteen = textNineteen;
    this.textTwenty = textTwenty;
    this.textTwentyOne = textTwentyOne;
    this.imageTwentyTwo = imageTwentyTwo;
    this.viewOne = viewOne;
    this.imageTwentyThree = imageTwentyThree;
    this.viewTwo = viewTwo;
    this.imageTwentyFour = imageTwentyFour;
    this.viewThree = viewThree;
    this.viewFour = viewFour;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters and may be null.
   */
  public static ChatDialogIntimacyDetailV2LayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDialogIntimacyDetailV2LayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.chat_dialog_intimacy_detail_v2_lay and returns its
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<ChatDialogIntimacyDetailV2LayBinding>inflateInternal(inflater, R.layout.chat_dialog_intimacy_detail_v2_lay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a hierarchy before it is
   * laid out in one.
   */
  public static ChatDialogIntimacyDetailV2LayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDialogIntimacyDetailV2LayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the returned root detached from any container.
    return ViewDataBinding.<ChatDialogIntimacyDetailV2LayBinding>inflateInternal(inflater, R.layout.chat_dialog_intimacy_detail_v2_lay, null, false, component);
  }

  /**
   * The view should be the root of an inflated chat_dialog_intimacy_detail_v2_lay layout, because
   * the lookup is keyed on that layout id.
   */
  public static ChatDialogIntimacyDetailV2LayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatDialogIntimacyDetailV2LayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library returns the binding class registered for this layout id.
    return (ChatDialogIntimacyDetailV2LayBinding)bind(component, view, R.layout.chat_dialog_intimacy_detail_v2_lay);
  }
}
