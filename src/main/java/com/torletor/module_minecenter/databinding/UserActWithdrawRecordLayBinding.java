/*
 * Holds typed references to nine views of the withdraw-record layout, among them a RecyclerView, a
 * SmartRefreshLayout, and text views named for a date range and a record count. A subclass
 * constructor passes in the views it found, and this constructor stores each one in a final public
 * field so screens can reach them without lookups. The static inflate and bind overloads all end
 * at library calls keyed by this layout's id, and they fill in DataBindingUtil's default component
 * when the caller gives none.
 */
package com.torletor.module_minecenter.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_minecenter.MineCenterResources;

/**
 * Binding for layout user_act_withdraw_record_lay: the views its screen uses.
 */
public abstract class UserActWithdrawRecordLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView withdrawRecordImageFirst;

  @NonNull
  public final ImageView withdrawRecordImageSecond;

  @NonNull
  public final LinearLayout withdrawRecordLinearFirst;

  @NonNull
  public final LinearLayout withdrawRecordLinearSecond;

  @NonNull
  public final RecyclerView rvWithdrawRecord;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView withdrawRecordTextThird;

  /**
   * Parameters are stored in the order given. Views of the same type would silently swap if a
   * subclass passed them out of order, because the compiler cannot catch that: the two ImageViews,
   * the two LinearLayouts, and the three TextViews.
   */
  protected UserActWithdrawRecordLayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView withdrawRecordImageFirst, ImageView withdrawRecordImageSecond, LinearLayout withdrawRecordLinearFirst, LinearLayout withdrawRecordLinearSecond, RecyclerView rvWithdrawRecord, SmartRefreshLayout refreshLayout, TextView tvDateRange, TextView tvRecordCount, TextView withdrawRecordTextThird) {
    // The base class receives the component, root and count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.withdrawRecordImageFirst = withdrawRecordImageFirst;
    this.withdrawRecordImageSecond = withdrawRecordImageSecond;
    this.withdrawRecordLinearFirst = withdrawRecordLinearFirst;
    this.withdrawRecordLinearSecond = withdrawRecordLinearSecond;
    this.rvWithdrawRecord = rvWithdrawRecord;
    this.refreshLayout = refreshLayout;
    this.tvDateRange = tvDateRange;
    this.tvRecordCount = tvRecordCount;
    this.withdrawRecordTextThird = withdrawRecordTextThird;
  }

  @NonNull
  public static UserActWithdrawRecordLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActWithdrawRecordLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<UserActWithdrawRecordLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_withdraw_record_lay, root, attachToRoot, component);
  }

  @NonNull
  public static UserActWithdrawRecordLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: uses the default component and defers to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActWithdrawRecordLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag inflate the layout with no parent and no layout parameters
    // from one.
    return ViewDataBinding.<UserActWithdrawRecordLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_act_withdraw_record_lay, null, false, component);
  }

  public static UserActWithdrawRecordLayBinding bind(@NonNull View view) {
    // Looks up this layout's binding for a view that is already inflated, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActWithdrawRecordLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout id.
    return (UserActWithdrawRecordLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_act_withdraw_record_lay);
  }
}
