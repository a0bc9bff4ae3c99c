/*
 * Declares typed fields for the 20 id-bearing views of the act_user_bind_reset layout, including
 * four EditText inputs, plus the static inflate and bind factories for that layout. Factories
 * without a component argument pass DataBindingUtil's default component to a deprecated overload.
 * That overload asks ViewDataBinding for the concrete binding of the layout and casts it to this
 * type. A subclass resolves the views and passes them in parameter order, and the final fields
 * keep them for the binding's lifetime.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.R;

public abstract class ActUserBindResetBinding extends ViewDataBinding {
  public final LinearLayout cardBindContainer;

  public final ConstraintLayout conInputCodeLay;

  public final ConstraintLayout conInputPhoneLay;

  public final ConstraintLayout conInputPwAgainLay;

  public final ConstraintLayout conInputPwLay;

  public final EditText etCodeNum;

  public final EditText etLoginPw;

  public final EditText etLoginPwAgain;

  public final EditText etPhoneNum;

  public final ImageView ivClearPhone;

  public final ImageView ivPswVisibility;

  public final LinearLayout llBindHeader;

  /**
   * Typed as a plain View, with no widget subclass.
   */
  public final View topHeader;

  public final TextView tvAreaCode;

  public final TextView tvBindMainTitle;

  public final TextView tvBindReset;

  public final TextView tvCodeLabel;

  public final TextView tvCommit;

  public final TextView tvSendCode;

  /**
   * Also a plain View, so only View methods are available on it.
   */
  public final View vAreaDivider;

  /**
   * Parameters are ordered alphabetically by field name, not by layout position. For example,
   * conInputPwAgainLay precedes conInputPwLay, and a subclass must pass views in exactly this
   * order.
   */
  public ActUserBindResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardBindContainer, ConstraintLayout conInputCodeLay,
      ConstraintLayout conInputPhoneLay, ConstraintLayout conInputPwAgainLay,
      ConstraintLayout conInputPwLay, EditText etCodeNum, EditText etLoginPw,
      EditText etLoginPwAgain, EditText etPhoneNum, ImageView ivClearPhone,
      ImageView ivPswVisibility, LinearLayout llBindHeader, View topHeader, TextView tvAreaCode,
      TextView tvBindMainTitle, TextView tvBindReset, TextView tvCodeLabel, TextView tvCommit,
      TextView tvSendCode, View vAreaDivider) {
    // ViewDataBinding uses _localFieldCount to size its tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBindContainer = cardBindContainer;
    this.conInputCodeLay = conInputCodeLay;
    this.conInputPhoneLay = conInputPhoneLay;
    this.conInputPwAgainLay = conInputPwAgainLay;
    this.conInputPwLay = conInputPwLay;
    this.etCodeNum = etCodeNum;
    this.etLoginPw = etLoginPw;
    this.etLoginPwAgain = etLoginPwAgain;
    this.etPhoneNum = etPhoneNum;
    this.ivClearPhone = ivClearPhone;
    this.ivPswVisibility = ivPswVisibility;
    this.llBindHeader = llBindHeader;
    this.topHeader = topHeader;
    this.tvAreaCode = tvAreaCode;
    this.tvBindMainTitle = tvBindMainTitle;
    this.tvBindReset = tvBindReset;
    this.tvCodeLabel = tvCodeLabel;
    this.tvCommit = tvCommit;
    this.tvSendCode = tvSendCode;
    this.vAreaDivider = vAreaDivider;
  }

  public static ActUserBindResetBinding inflate(LayoutInflater inflater) {
    // Fills in the default component set on DataBindingUtil and delegates to the deprecated
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActUserBindResetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies the layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserBindResetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // The library chooses the binding class registered for R.layout.act_user_bind_reset, and the
    // cast relies on that class extending this type.
    return (ActUserBindResetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_user_bind_reset, parent, attachToParent, component);
  }

  @Deprecated
  public static ActUserBindResetBinding inflate(LayoutInflater inflater,
      Object component) {
    // There is no parent, so the root comes back detached and the caller must place it.
    return (ActUserBindResetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_user_bind_reset, null, false, component);
  }

  public static ActUserBindResetBinding bind(View view) {
    // Binds views that already exist, for example ones set with setContentView, instead of
    // inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserBindResetBinding bind(View view, Object component) {
    // The layout id tells the library which binding class to build for the given view.
    return (ActUserBindResetBinding) ViewDataBinding.bind(component, view, R.layout.act_user_bind_reset);
  }
}
