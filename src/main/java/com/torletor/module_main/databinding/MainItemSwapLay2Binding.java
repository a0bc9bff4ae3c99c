/*
 * Holds three text views from a main_item_swap_lay2 tree. It provides the inflate and bind
 * factories that produce the binding through the data binding runtime with the default component.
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
 * Binding for the layout of the same name: just the views that its users reach.
 */
public abstract class MainItemSwapLay2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvSwapCoinNum;

  @NonNull
  public final TextView tvSwapTips;

  @NonNull
  public final TextView tvSwapZsNum;

  /**
   * Fields are assigned only once, here; the subclass supplies them in array order 1, 2, 3.
   */
  public MainItemSwapLay2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSwapCoinNum,
      TextView tvSwapTips,
      TextView tvSwapZsNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSwapCoinNum = tvSwapCoinNum;
    this.tvSwapTips = tvSwapTips;
    this.tvSwapZsNum = tvSwapZsNum;
  }

  @NonNull
  public static MainItemSwapLay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only provides layout params for the new
    // root.
    return ViewDataBinding.<MainItemSwapLay2Binding>inflateInternal(inflater, R.layout.main_item_swap_lay2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemSwapLay2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into params.
    return ViewDataBinding.<MainItemSwapLay2Binding>inflateInternal(inflater, R.layout.main_item_swap_lay2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainItemSwapLay2Binding bind(@NonNull View view) {
    // Wraps a tree inflated elsewhere, found by this layout id.
    return (MainItemSwapLay2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_item_swap_lay2);
  }
}
