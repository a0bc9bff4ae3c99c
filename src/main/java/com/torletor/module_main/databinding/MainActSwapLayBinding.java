/*
 * Exposes the views of the main_act_swap_lay layout as typed final fields, so callers need no
 * findViewById. The two inflate overloads and bind all go through ViewDataBinding with the default
 * binding component. The shown subclass MainActSwapLayBindingImpl maps the view tree and passes
 * the twelve views to the constructor here. Callers either inflate the layout fresh or bind to a
 * root view already inflated from it.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the swap centre: the title bar, the diamond figures, the freeze and exchange tips and the tabbed pages.
 */
public abstract class MainActSwapLayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTitleBar;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDiamondCny;

  @NonNull
  public final TextView tvAvailableDiamond;

  @NonNull
  public final TextView tvFrozenDiamond;

  @NonNull
  public final LinearLayout layoutFreeze;

  @NonNull
  public final LinearLayout layoutFreezeDetail;

  @NonNull
  public final LinearLayout layoutExchangeTip;

  @NonNull
  public final TextView tvExchangeTip;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores each view in its field after ViewDataBinding records the component, the root and the
   * count of observed fields. The shown subclass passes 0 for that count because it observes
   * nothing.
   */
  public MainActSwapLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTitleBar,
      TextView tvDiamond,
      TextView tvDiamondCny,
      TextView tvAvailableDiamond,
      TextView tvFrozenDiamond,
      LinearLayout layoutFreeze,
      LinearLayout layoutFreezeDetail,
      LinearLayout layoutExchangeTip,
      TextView tvExchangeTip,
      LinearLayout layoutTab,
      TabLayout tabLayout,
      ViewPager viewPager) {
    // Java requires the superclass constructor to run first, and it ties this binding to _root
    // before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitleBar = layoutTitleBar;
    this.tvDiamond = tvDiamond;
    this.tvDiamondCny = tvDiamondCny;
    this.tvAvailableDiamond = tvAvailableDiamond;
    this.tvFrozenDiamond = tvFrozenDiamond;
    this.layoutFreeze = layoutFreeze;
    this.layoutFreezeDetail = layoutFreezeDetail;
    this.layoutExchangeTip = layoutExchangeTip;
    this.tvExchangeTip = tvExchangeTip;
    this.layoutTab = layoutTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Inflates main_act_swap_lay. Root, which may be null, only supplies layout parameters unless
   * attachToRoot is true; in that case the inflated view is also added to root.
   */
  @NonNull
  public static MainActSwapLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainActSwapLayBinding>inflateInternal(inflater, R.layout.main_act_swap_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null parent and false, so the root's layout attributes have no parent to
   * apply to and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MainActSwapLayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainActSwapLayBinding>inflateInternal(inflater, R.layout.main_act_swap_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from main_act_swap_lay, such as an activity's content
   * view, instead of inflating a new one.
   */
  public static MainActSwapLayBinding bind(@NonNull View view) {
    // The cast is needed because this bind overload returns the base ViewDataBinding type.
    return (MainActSwapLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_act_swap_lay);
  }
}
