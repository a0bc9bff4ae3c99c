/*
 * Declares typed handles to 19 views of the main_act_center_task_lay layout: four RecyclerViews,
 * two ProgressBars, section headers, badges and the title bar. It also declares the static inflate
 * and bind entry points. The constructor only stores what the subclass passes, so each field is
 * set once and then only read. Overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated variants. Those variants call ViewDataBinding with
 * R.layout.main_act_center_task_lay and cast the result to this type.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;

public abstract class MainActCenterTaskLayBinding extends ViewDataBinding {

  public final RecyclerView dayRecyclerView;

  public final RecyclerView defRecyclerView;

  public final LinearLayout llDefLay;

  public final LinearLayout llNewsLay;

  public final LinearLayout llTaskBoxLay;

  public final RecyclerView newRecyclerView;

  public final NestedScrollView nsvTaskCenter;

  public final ProgressBar progressDay;

  public final ProgressBar progressWeek;

  public final ConstraintLayout rlTitleLay;

  public final TextView tvDailyProgressBadge;

  public final TextView tvDailySectionTitle;

  public final TextView tvNewProgressBadge;

  public final TextView tvNewSectionTitle;

  /**
   * Typed ImageView despite its tv prefix, so it cannot be treated as a TextView.
   */
  public final ImageView tvTitleBack;

  public final TextView tvTitleRight;

  public final TextView tvVitTitleDay;

  public final TextView tvVitTitleWeek;

  public final RecyclerView weekRecyclerView;

  /**
   * Views arrive in alphabetical field order. Several share a type, so a swapped pair would still
   * compile but store the wrong view in a field.
   */
  public MainActCenterTaskLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dayRecyclerView, RecyclerView defRecyclerView, LinearLayout llDefLay,
      LinearLayout llNewsLay, LinearLayout llTaskBoxLay, RecyclerView newRecyclerView,
      NestedScrollView nsvTaskCenter, ProgressBar progressDay, ProgressBar progressWeek,
      ConstraintLayout rlTitleLay, TextView tvDailyProgressBadge, TextView tvDailySectionTitle,
      TextView tvNewProgressBadge, TextView tvNewSectionTitle, ImageView tvTitleBack,
      TextView tvTitleRight, TextView tvVitTitleDay, TextView tvVitTitleWeek,
      RecyclerView weekRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayRecyclerView = dayRecyclerView;
    this.defRecyclerView = defRecyclerView;
    this.llDefLay = llDefLay;
    this.llNewsLay = llNewsLay;
    this.llTaskBoxLay = llTaskBoxLay;
    this.newRecyclerView = newRecyclerView;
    this.nsvTaskCenter = nsvTaskCenter;
    this.progressDay = progressDay;
    this.progressWeek = progressWeek;
    this.rlTitleLay = rlTitleLay;
    this.tvDailyProgressBadge = tvDailyProgressBadge;
    this.tvDailySectionTitle = tvDailySectionTitle;
    this.tvNewProgressBadge = tvNewProgressBadge;
    this.tvNewSectionTitle = tvNewSectionTitle;
    this.tvTitleBack = tvTitleBack;
    this.tvTitleRight = tvTitleRight;
    this.tvVitTitleDay = tvVitTitleDay;
    this.tvVitTitleWeek = tvVitTitleWeek;
    this.weekRecyclerView = weekRecyclerView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root comes back unattached.
   */
  public static MainActCenterTaskLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActCenterTaskLayBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (MainActCenterTaskLayBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.main_act_center_task_lay, null, false, bindingComponent);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; either way the binding is
   * returned.
   */
  public static MainActCenterTaskLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActCenterTaskLayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (MainActCenterTaskLayBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.main_act_center_task_lay, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static MainActCenterTaskLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActCenterTaskLayBinding bind(View view, Object bindingComponent) {
    return (MainActCenterTaskLayBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.main_act_center_task_lay);
  }
}
