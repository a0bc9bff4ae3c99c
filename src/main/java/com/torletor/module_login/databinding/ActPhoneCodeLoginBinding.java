/*
 * Gives typed fields for the phone-code login layout's views, each final and assigned once in the
 * constructor, so callers read them directly. The static inflate and bind methods are the entry
 * points for getting an instance. Every inflate overload ends in inflateInternal with
 * act_phone_code_login, using the default binding component when the caller gives none. The bind
 * methods wrap a view that has already been inflated and go through the same component choice.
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

import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_login.R;

/**
 * Typed references to the 24 id'd views of act_phone_code_login, in the parameter order that
 * ActPhoneCodeLoginBindingImpl passes them; the names are the ones PhoneLoginActivity reads.
 */
public abstract class ActPhoneCodeLoginBinding extends ViewDataBinding {
  public final LinearLayout cardInputContainer;

  public final ConstraintLayout conChooseLay;

  public final ConstraintLayout conInputCodeLay;

  public final ConstraintLayout conInputPhoneLay;

  public final ConstraintLayout conMenuLay;

  public final LinearLayout conTitleLay;

  public final EditText etCode;

  public final EditText etPhone;

  public final TextView flTitleLay;

  public final ImageView ivClearPhone;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View layoutProtocol;

  /**
   * A project widget, not a platform class; its layout behaviour comes from its own code.
   */
  public final SafeAreaLinearLayout topBarLayout;

  public final ImageView ivBack;

  public final TextView tvCodeLabel;

  public final TextView tvCodeTab;

  public final TextView tvSwitchLoginType;

  public final TextView tvCountryCode;

  public final TextView tvHint;

  public final TextView btnLogin;

  public final TextView tvPwdTab;

  public final TextView tvSendCode;

  public final TextView tvTopTitle;

  public final TextView tvRegister;

  public final View vPhoneDivider;

  /**
   * Arguments are matched by position. Many share a type, such as the TextViews, so a swapped pair
   * still compiles but binds the wrong view.
   */
  public ActPhoneCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardInputContainer, ConstraintLayout conChooseLay, ConstraintLayout
      conInputCodeLay, ConstraintLayout conInputPhoneLay, ConstraintLayout conMenuLay,
      LinearLayout conTitleLay, EditText etCode, EditText etPhone, TextView flTitleLay,
      ImageView ivClearPhone, View layoutProtocol, SafeAreaLinearLayout topBarLayout, ImageView
      ivBack, TextView tvCodeLabel, TextView tvCodeTab, TextView tvSwitchLoginType, TextView
      tvCountryCode, TextView tvHint, TextView btnLogin, TextView tvPwdTab, TextView tvSendCode,
      TextView tvTopTitle, TextView tvRegister, View vPhoneDivider) {
    // The base class receives the root and local field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInputContainer = cardInputContainer;
    this.conChooseLay = conChooseLay;
    this.conInputCodeLay = conInputCodeLay;
    this.conInputPhoneLay = conInputPhoneLay;
    this.conMenuLay = conMenuLay;
    this.conTitleLay = conTitleLay;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.flTitleLay = flTitleLay;
    this.ivClearPhone = ivClearPhone;
    this.layoutProtocol = layoutProtocol;
    this.topBarLayout = topBarLayout;
    this.ivBack = ivBack;
    this.tvCodeLabel = tvCodeLabel;
    this.tvCodeTab = tvCodeTab;
    this.tvSwitchLoginType = tvSwitchLoginType;
    this.tvCountryCode = tvCountryCode;
    this.tvHint = tvHint;
    this.btnLogin = btnLogin;
    this.tvPwdTab = tvPwdTab;
    this.tvSendCode = tvSendCode;
    this.tvTopTitle = tvTopTitle;
    this.tvRegister = tvRegister;
    this.vPhoneDivider = vPhoneDivider;
  }

  /**
   * With no parent, the root's layout params from the XML are not resolved against a container.
   */
  public static ActPhoneCodeLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is true the root is added to parent. The parent's type shapes the root's
   * layout params either way.
   */
  public static ActPhoneCodeLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form; the other inflate overloads with a parent end here.
   */
  @Deprecated
  public static ActPhoneCodeLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (ActPhoneCodeLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_phone_code_login, parent, attachToParent, component);
  }

  @Deprecated
  public static ActPhoneCodeLoginBinding inflate(LayoutInflater inflater, Object component) {
    // Always inflated detached, with a null parent and no attach.
    return (ActPhoneCodeLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_phone_code_login, null, false, component);
  }

  /**
   * For a view already inflated elsewhere, e.g. by setContentView, that was built from this same
   * layout.
   */
  public static ActPhoneCodeLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPhoneCodeLoginBinding bind(View view, Object component) {
    // The cast assumes the binding returned for this layout id is this type.
    return (ActPhoneCodeLoginBinding) ViewDataBinding.bind(component, view, R.layout.act_phone_code_login);
  }
}
