/*
 * Abstract binding for the report-record layout that holds the list and the refresh layout as
 * final fields and offers static inflate and bind entry points. The one-argument inflate,
 * three-argument inflate and one-argument bind fill in the default component from DataBindingUtil.
 * They then delegate to the overloads that take a component, which either inflate
 * R.layout.main_act_report_record_lay through inflateInternal or bind a view that is already
 * inflated.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_main.R;

public abstract class MainActReportRecordLayBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Called by the concrete binding after it has located both views; the local field count tells
   * the base class how many observable fields to track.
   */
  public MainActReportRecordLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  public static MainActReportRecordLayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MainActReportRecordLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActReportRecordLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MainActReportRecordLayBinding>inflateInternal(inflater, R.layout.main_act_report_record_lay, root, attachToRoot, component);
  }

  @Deprecated
  public static MainActReportRecordLayBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent and attachToRoot false, so the root is inflated detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<MainActReportRecordLayBinding>inflateInternal(inflater, R.layout.main_act_report_record_lay, null, false, component);
  }

  public static MainActReportRecordLayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActReportRecordLayBinding bind(View view, Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one, and casts the
    // result to this type.
    return (MainActReportRecordLayBinding)bind(component, view, R.layout.main_act_report_record_lay);
  }
}
