/*
 * Declares typed fields for the 18 id-bearing views of the act_user_register layout, including
 * four EditText inputs, a RadioGroup and two RadioButtons. It also provides static inflate and
 * bind factories for the layout. Overloads without a component substitute DataBindingUtil's
 * default component. They forward to deprecated overloads that obtain the concrete binding from
 * ViewDataBinding and cast it to this type. A subclass resolves the views and passes them through
 * the constructor, and the final fields hold them from then on.
 */
package com.torletor.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.R;

public abstract class ActUserRegisterBinding extends ViewDataBinding {
  public final ConstraintLayout conInputCodeLay;

  public final ConstraintLayout conInputPhoneLay;

  public final ConstraintLayout conInputPwAgainLay;

  public final ConstraintLayout conInputPwLay;

  public final ConstraintLayout conSexLay;

  public final ConstraintLayout conTitleLay;

  public final EditText etCodeNum;

  public final EditText etLoginPw;

  public final EditText etLoginPwAgain;

  public final EditText etPhoneNum;

  public final ImageView ivPswVisibility;

  public final RadioButton rbFemale;

  public final RadioButton rbMale;

  public final RadioGroup rgSex;

  /**
   * Typed as ImageView, so code that treats it as a TextView will not compile.
   */
  public final ImageView tvBack;

  public final TextView tvGetCode;

  public final TextView tvHaveAccount;

  public final TextView tvRegister;

  /**
   * Parameters are ordered alphabetically by field name, so rbFemale precedes rbMale and a
   * subclass must pass them in that order.
   */
  public ActUserRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conInputCodeLay, ConstraintLayout conInputPhoneLay,
      ConstraintLayout conInputPwAgainLay, ConstraintLayout conInputPwLay,
      ConstraintLayout conSexLay, ConstraintLayout conTitleLay, EditText etCodeNum,
      EditText etLoginPw, EditText etLoginPwAgain, EditText etPhoneNum, ImageView ivPswVisibility,
      RadioButton rbFemale, RadioButton rbMale, RadioGroup rgSex, ImageView tvBack,
      TextView tvGetCode, TextView tvHaveAccount, TextView tvRegister) {
    // ViewDataBinding uses _localFieldCount to size its observer bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.conInputCodeLay = conInputCodeLay;
    this.conInputPhoneLay = conInputPhoneLay;
    this.conInputPwAgainLay = conInputPwAgainLay;
    this.conInputPwLay = conInputPwLay;
    this.conSexLay = conSexLay;
    this.conTitleLay = conTitleLay;
    this.etCodeNum = etCodeNum;
    this.etLoginPw = etLoginPw;
    this.etLoginPwAgain = etLoginPwAgain;
    this.etPhoneNum = etPhoneNum;
    this.ivPswVisibility = ivPswVisibility;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgSex = rgSex;
    this.tvBack = tvBack;
    this.tvGetCode = tvGetCode;
    this.tvHaveAccount = tvHaveAccount;
    this.tvRegister = tvRegister;
  }

  public static ActUserRegisterBinding inflate(LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component and delegates to the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActUserRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies the layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // The library picks the binding class registered for R.layout.act_user_register, and the cast
    // relies on that class extending this type.
    return (ActUserRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_user_register, parent, attachToParent, component);
  }

  @Deprecated
  public static ActUserRegisterBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent returns a detached root that the caller must add to a hierarchy.
    return (ActUserRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_user_register, null, false, component);
  }

  public static ActUserRegisterBinding bind(View view) {
    // Wraps views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserRegisterBinding bind(View view, Object component) {
    // The layout id tells the library which binding class to build for the view.
    return (ActUserRegisterBinding) ViewDataBinding.bind(component, view, R.layout.act_user_register);
  }
}
