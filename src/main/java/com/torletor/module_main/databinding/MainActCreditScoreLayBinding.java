/*
 * Holds the ivBack, scrollContent, tvCreditScore and tvRules views of main_act_credit_score_lay,
 * plus the static inflate and bind factories for it. The four fields are set once by the
 * constructor from what the subclass passes. Component-less overloads take DataBindingUtil's
 * default component and delegate to the deprecated ones. Those run ViewDataBinding inflation or
 * binding with this layout id and cast the result.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActCreditScoreLayBinding extends ViewDataBinding {

  public final ImageView ivBack;

  public final ScrollView scrollContent;

  /**
   * tvCreditScore and tvRules are both TextView, so swapping their constructor positions would
   * still compile.
   */
  public final TextView tvCreditScore;

  public final TextView tvRules;

  /**
   * Parameters are in this order, not slot order: ivBack, scrollContent, tvCreditScore, tvRules.
   */
  public MainActCreditScoreLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ScrollView scrollContent, TextView tvCreditScore, TextView tvRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.scrollContent = scrollContent;
    this.tvCreditScore = tvCreditScore;
    this.tvRules = tvRules;
  }

  /**
   * Inflates without a parent, so the root is returned unattached.
   */
  public static MainActCreditScoreLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActCreditScoreLayBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (MainActCreditScoreLayBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.main_act_credit_score_lay, null, false, bindingComponent);
  }

  public static MainActCreditScoreLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActCreditScoreLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (MainActCreditScoreLayBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.main_act_credit_score_lay, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an existing view of this layout instead of inflating one.
   */
  public static MainActCreditScoreLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActCreditScoreLayBinding bind(View view, Object bindingComponent) {
    return (MainActCreditScoreLayBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.main_act_credit_score_lay);
  }
}
