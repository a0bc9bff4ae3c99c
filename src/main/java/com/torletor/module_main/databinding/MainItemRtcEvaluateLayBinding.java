/*
 * Gives typed access to the status icon, an inner linear layout and the description text of a
 * main_item_rtc_evaluate_lay tree. Instances come from the inflate methods, which build a new
 * tree, or from bind, which wraps an existing one. All three pass the default binding component.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the layout of the same name: just the views that its users reach.
 */
public abstract class MainItemRtcEvaluateLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout llEvalItemLay;

  @NonNull
  public final TextView tvEvalDesc;

  /**
   * Parameter order is icon, inner layout, then text, and the subclass passes its array slots 1, 2
   * and 3 in that order.
   */
  public MainItemRtcEvaluateLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStatusIcon,
      LinearLayout llEvalItemLay,
      TextView tvEvalDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatusIcon = ivStatusIcon;
    this.llEvalItemLay = llEvalItemLay;
    this.tvEvalDesc = tvEvalDesc;
  }

  @NonNull
  public static MainItemRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding, not the view; the tree's root is reachable through getRoot.
    return ViewDataBinding.<MainItemRtcEvaluateLayBinding>inflateInternal(inflater, R.layout.main_item_rtc_evaluate_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemRtcEvaluateLayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainItemRtcEvaluateLayBinding>inflateInternal(inflater, R.layout.main_item_rtc_evaluate_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainItemRtcEvaluateLayBinding bind(@NonNull View view) {
    // The cast relies on the runtime mapping this layout id to this binding type.
    return (MainItemRtcEvaluateLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_item_rtc_evaluate_lay);
  }
}
