/*
 * Exposes the single TextView of main_frag_invite_rule_lay and three ways to get the binding: two
 * inflate overloads, and bind for a root that is already inflated. Each passes the layout resource
 * and the default binding component to ViewDataBinding. The shown Impl subclass passes the view to
 * the constructor.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the invite rules page: the rule text.
 */
public abstract class MainFragInviteRuleLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView ruleText;

  /**
   * The superclass records the root, the component and the field count of 0 sent by the subclass.
   */
  public MainFragInviteRuleLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ruleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleText = ruleText;
  }

  /**
   * With attachToRoot true, the view is added to root. When it is false, root may be null and only
   * supplies layout parameters.
   */
  @NonNull
  public static MainFragInviteRuleLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainFragInviteRuleLayBinding>inflateInternal(inflater, R.layout.main_frag_invite_rule_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless variant; the caller attaches getRoot() itself.
   */
  @NonNull
  public static MainFragInviteRuleLayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainFragInviteRuleLayBinding>inflateInternal(inflater, R.layout.main_frag_invite_rule_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an earlier main_frag_invite_rule_lay inflation. The cast narrows
   * the base type.
   */
  public static MainFragInviteRuleLayBinding bind(@NonNull View view) {
    return (MainFragInviteRuleLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_frag_invite_rule_lay);
  }
}
