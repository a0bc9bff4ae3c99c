/*
 * Holds typed references to the views of the user_act_deposit layout: three ConstraintLayout
 * boxes, several LinearLayout rows, a RecyclerView and many text and image views. Instances come
 * from the static factories, which inflate the layout or wrap an inflated view. ViewDataBinding
 * then constructs the concrete subclass for that layout id, which passes each view to the
 * constructor to be stored in a final field. No variables are declared, so the class only holds
 * view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.MineCenterResources;

/**
 * Each field is final and set only by the constructor, so views cannot be swapped after
 * construction. A changed layout needs a new binding.
 */
public abstract class UserActDepositLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headBox;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final ImageView ivDepositWithdraw;

  @NonNull
  public final ImageView ivSplitDeposits;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final ImageView ivWithdrawal;

  @NonNull
  public final ImageView ivDifference;

  @NonNull
  public final LinearLayout doIncumbent;

  @NonNull
  public final LinearLayout makeAGive;

  /**
   * Typed as LinearLayout despite the tv prefix, so it is a container; casting it to TextView
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvQuaranteeWindow;

  @NonNull
  public final LinearLayout fightDistant;

  @NonNull
  public final LinearLayout juGrasping;

  /**
   * Also a LinearLayout, not a TextView.
   */
  @NonNull
  public final LinearLayout tvUid;

  @NonNull
  public final LinearLayout idCarry;

  @NonNull
  public final LinearLayout fightAGenre;

  @NonNull
  public final ConstraintLayout bottomBox;

  @NonNull
  public final LinearLayout ll3;

  /**
   * The binding sets no adapter on this list; callers supply one.
   */
  @NonNull
  public final RecyclerView rvTerminator;

  @NonNull
  public final ConstraintLayout footerBox;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvSplitDeposits;

  @NonNull
  public final TextView tvWithdrawDeposit;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final TextView tvDifference;

  @NonNull
  public final TextView atTerminator;

  @NonNull
  public final TextView makeRoadway;

  @NonNull
  public final TextView tvForecastAtAGive;

  @NonNull
  public final TextView tvForecastRoadway;

  @NonNull
  public final TextView tvForecastDistant;

  @NonNull
  public final TextView tvForecastIncumbent;

  @NonNull
  public final TextView tvReality;

  @NonNull
  public final TextView tvStringAAtTerminator;

  @NonNull
  public final TextView tvStringARoadway;

  @NonNull
  public final TextView tvStringJmDistant;

  @NonNull
  public final TextView tvStringXsIncumbent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  /**
   * Declared as LinearLayout, so views added to it take LinearLayout.LayoutParams.
   */
  @NonNull
  public final LinearLayout flContainer;

  /**
   * Arguments are positional and many share a type, so the concrete subclass must pass views in
   * exactly this order. Swapping two TextViews would compile and quietly put each view in the
   * other's field.
   */
  public UserActDepositLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headBox, LinearLayout ll1, LinearLayout ll2, ImageView ivDepositWithdraw,
      ImageView ivSplitDeposits, ImageView ivWithdraw, ImageView ivWithdrawal,
      ImageView ivDifference, LinearLayout doIncumbent, LinearLayout makeAGive,
      LinearLayout tvQuaranteeWindow, LinearLayout fightDistant, LinearLayout juGrasping,
      LinearLayout tvUid, LinearLayout idCarry, LinearLayout fightAGenre,
      ConstraintLayout bottomBox, LinearLayout ll3, RecyclerView rvTerminator,
      ConstraintLayout footerBox, LinearLayout ll4, TextView tvWithdraw, TextView tvSplitDeposits,
      TextView tvWithdrawDeposit, TextView tvWithdrawal, TextView tvDifference,
      TextView atTerminator, TextView makeRoadway, TextView tvForecastAtAGive,
      TextView tvForecastRoadway, TextView tvForecastDistant, TextView tvForecastIncumbent,
      TextView tvReality, TextView tvStringAAtTerminator, TextView tvStringARoadway,
      TextView tvStringJmDistant, TextView tvStringXsIncumbent, TextView tvTip, TextView tvDesc,
      TextView tvLabel, LinearLayout flContainer) {
    // Forwards the component, root and local field count to ViewDataBinding before any field is
    // assigned, as Java requires the super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.headBox = headBox;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ivDepositWithdraw = ivDepositWithdraw;
    this.ivSplitDeposits = ivSplitDeposits;
    this.ivWithdraw = ivWithdraw;
    this.ivWithdrawal = ivWithdrawal;
    this.ivDifference = ivDifference;
    this.doIncumbent = doIncumbent;
    this.makeAGive = makeAGive;
    this.tvQuaranteeWindow = tvQuaranteeWindow;
    this.fightDistant = fightDistant;
    this.juGrasping = juGrasping;
    this.tvUid = tvUid;
    this.idCarry = idCarry;
    this.fightAGenre = fightAGenre;
    this.bottomBox = bottomBox;
    this.ll3 = ll3;
    this.rvTerminator = rvTerminator;
    this.footerBox = footerBox;
    this.ll4 = ll4;
    this.tvWithdraw = tvWithdraw;
    this.tvSplitDeposits = tvSplitDeposits;
    this.tvWithdrawDeposit = tvWithdrawDeposit;
    this.tvWithdrawal = tvWithdrawal;
    this.tvDifference = tvDifference;
    this.atTerminator = atTerminator;
    this.makeRoadway = makeRoadway;
    this.tvForecastAtAGive = tvForecastAtAGive;
    this.tvForecastRoadway = tvForecastRoadway;
    this.tvForecastDistant = tvForecastDistant;
    this.tvForecastIncumbent = tvForecastIncumbent;
    this.tvReality = tvReality;
    this.tvStringAAtTerminator = tvStringAAtTerminator;
    this.tvStringARoadway = tvStringARoadway;
    this.tvStringJmDistant = tvStringJmDistant;
    this.tvStringXsIncumbent = tvStringXsIncumbent;
    this.tvTip = tvTip;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.flContainer = flContainer;
  }

  @NonNull
  public static UserActDepositLayBinding bindView(@NonNull View view) {
    // Uses DataBindingUtil's default component, which stays null unless the app has registered
    // one.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserActDepositLayBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree under the user_act_deposit layout id. The cast assumes that id
    // maps to this type.
    return (UserActDepositLayBinding) bind(component, view, MineCenterResources.layout.user_act_deposit);
  }

  @NonNull
  public static UserActDepositLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static UserActDepositLayBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is nullable. With attachToParent true the root is added to parent; otherwise
    // parent only supplies layout params.
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static UserActDepositLayBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Shared path for the parent-aware factory: inflateInternal inflates the layout and builds the
    // binding over the new root.
    return (UserActDepositLayBinding)inflateInternal(inflater, MineCenterResources.layout.user_act_deposit, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static UserActDepositLayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is created detached and gets no layout params
    // from a parent.
    return (UserActDepositLayBinding)inflateInternal(inflater, MineCenterResources.layout.user_act_deposit, null, false, component);
  }
}
