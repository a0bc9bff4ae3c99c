/*
 * Exposes the ivBack ImageView and scrollContent ScrollView of main_act_credit_rules_lay, together
 * with static inflate and bind factories for that layout. The constructor stores the two views
 * passed by the subclass. Overloads lacking a component parameter use DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads call ViewDataBinding and cast
 * the result to this type.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActCreditRulesLayBinding extends ViewDataBinding {

  public final ImageView ivBack;

  public final ScrollView scrollContent;

  /**
   * ivBack comes before scrollContent; the implementation supplies them from slots 1 and 2.
   */
  public MainActCreditRulesLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ScrollView scrollContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.scrollContent = scrollContent;
  }

  /**
   * No parent is given, so the returned root is unattached.
   */
  public static MainActCreditRulesLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActCreditRulesLayBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (MainActCreditRulesLayBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.main_act_credit_rules_lay, null, false, bindingComponent);
  }

  public static MainActCreditRulesLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActCreditRulesLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (MainActCreditRulesLayBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.main_act_credit_rules_lay, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds a view already inflated from main_act_credit_rules_lay.
   */
  public static MainActCreditRulesLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActCreditRulesLayBinding bind(View view, Object bindingComponent) {
    return (MainActCreditRulesLayBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.main_act_credit_rules_lay);
  }
}
