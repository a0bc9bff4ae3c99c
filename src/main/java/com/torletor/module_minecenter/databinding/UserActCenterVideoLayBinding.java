/*
 * Holds typed references to the views with ids in the user_act_center_video layout, so callers
 * reach them as fields instead of looking them up by id. The static factories either inflate that
 * layout or wrap a view tree that is already inflated. Both paths end in ViewDataBinding helpers,
 * which pick the concrete subclass for the layout id and run its constructor, and that constructor
 * fills these fields once. No variables or observed fields are declared, so after construction the
 * object only holds view references.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.SafeVideoView;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Abstract, so only a subclass that supplies the actual view instances can be built. Every field
 * is final and marked non-null, so each view has to be present when the constructor runs.
 */
public abstract class UserActCenterVideoLayBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView idLawyer;

  @NonNull
  public final ImageView juIncumbent;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgYellow;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final ImageView imgTall;

  @NonNull
  public final LinearLayout hvWith;

  @NonNull
  public final LinearLayout atInformation;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout isVip;

  @NonNull
  public final LinearLayout icMessage;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final ProgressBar ll2BrightWindow;

  @NonNull
  public final ProgressBar ll4ActivityDistant;

  /**
   * Typed as ConstraintLayout, so the element it is filled from must be that class. The subclass
   * fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView atTerminator;

  @NonNull
  public final ImageView ivTwoWindow;

  @NonNull
  public final TextView makeAGive;

  @NonNull
  public final TextView makeRoadway;

  @NonNull
  public final TextView fightDistant;

  @NonNull
  public final TextView doIncumbent;

  @NonNull
  public final TextView tvQuaranteeWindow;

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final TextView makeVillain;

  @NonNull
  public final TextView juGrasping;

  @NonNull
  public final TextView doTerminator;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final View fightAGenre;

  @NonNull
  public final View campaignWinTimes;

  /**
   * Declared as SafeVideoView. If the layout element with this id is a different class, the cast
   * in the subclass constructor throws ClassCastException.
   */
  @NonNull
  public final SafeVideoView tcView;

  /**
   * The parameter order is fixed by the subclass call, which passes the mapped views by position.
   * Reordering one side without the other assigns the wrong view to a field or fails a cast. The
   * local field count is forwarded unchanged to ViewDataBinding, which uses it to size its table
   * of field observers.
   */
  public UserActCenterVideoLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ConstraintLayout contentLayout, ConstraintLayout constraintLayout,
      ConstraintLayout infoLayout, FrameLayout imageContainer, FrameLayout frameLayout, FrameLayout bottomContainer,
      ImageView ivIcon, ImageView idLawyer, ImageView juIncumbent, View lineView, ImageView imgPoster,
      ImageView imgCheck, ImageView imgYellow, CircleImageView headImage, ImageView imgTall,
      LinearLayout hvWith, LinearLayout atInformation, LinearLayout llCenter, LinearLayout isVip,
      LinearLayout icMessage, LinearLayout ll1, LinearLayout ll2, LinearLayout llDetail,
      LinearLayout ll4, ProgressBar ll2BrightWindow,
      ProgressBar ll4ActivityDistant, ConstraintLayout root, TextView atTerminator,
      ImageView ivTwoWindow, TextView makeAGive, TextView makeRoadway, TextView fightDistant,
      TextView doIncumbent, TextView tvQuaranteeWindow, TextView buyPrice, TextView makeVillain,
      TextView juGrasping, TextView doTerminator, TextView tvUid,
      View fightAGenre, View campaignWinTimes, SafeVideoView tcView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.constraintLayout = constraintLayout;
    this.infoLayout = infoLayout;
    this.imageContainer = imageContainer;
    this.frameLayout = frameLayout;
    this.bottomContainer = bottomContainer;
    this.ivIcon = ivIcon;
    this.idLawyer = idLawyer;
    this.juIncumbent = juIncumbent;
    this.lineView = lineView;
    this.imgPoster = imgPoster;
    this.imgCheck = imgCheck;
    this.imgYellow = imgYellow;
    this.headImage = headImage;
    this.imgTall = imgTall;
    this.hvWith = hvWith;
    this.atInformation = atInformation;
    this.llCenter = llCenter;
    this.isVip = isVip;
    this.icMessage = icMessage;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llDetail = llDetail;
    this.ll4 = ll4;
    this.ll2BrightWindow = ll2BrightWindow;
    this.ll4ActivityDistant = ll4ActivityDistant;
    this.root = root;
    this.atTerminator = atTerminator;
    this.ivTwoWindow = ivTwoWindow;
    this.makeAGive = makeAGive;
    this.makeRoadway = makeRoadway;
    this.fightDistant = fightDistant;
    this.doIncumbent = doIncumbent;
    this.tvQuaranteeWindow = tvQuaranteeWindow;
    this.buyPrice = buyPrice;
    this.makeVillain = makeVillain;
    this.juGrasping = juGrasping;
    this.doTerminator = doTerminator;
    this.tvUid = tvUid;
    this.fightAGenre = fightAGenre;
    this.campaignWinTimes = campaignWinTimes;
    this.tcView = tcView;
  }

  @NonNull
  public static UserActCenterVideoLayBinding bindView(@NonNull View view) {
    // Uses the process-wide default component from DataBindingUtil, which may be null if none was
    // registered.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActCenterVideoLayBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Asks the data binding library to build the binding for this existing view tree under the
    // user_act_center_video layout id. The cast assumes that id resolves to this class.
    return (UserActCenterVideoLayBinding) bind(component, view, MineCenterResources.layout.user_act_center_video);
  }

  @NonNull
  public static UserActCenterVideoLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static UserActCenterVideoLayBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Declared nullable, unlike the other factories. With attachToParent true the inflated root is
    // added to parent; otherwise parent only supplies layout params.
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static UserActCenterVideoLayBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates the layout through the inflater and then binds the
    // new root, so the views exist before the subclass constructor reads them.
    return (UserActCenterVideoLayBinding)inflateInternal(inflater, MineCenterResources.layout.user_act_center_video, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static UserActCenterVideoLayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the parent-aware variant called with a null parent and attach set to false.
    return (UserActCenterVideoLayBinding)inflateInternal(inflater, MineCenterResources.layout.user_act_center_video, null, false, component);
  }
}
