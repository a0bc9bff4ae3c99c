/*
 * Holds typed references to the views of main_act_recent_chat_lay, along with static factories
 * that inflate that layout or bind to a copy that is already inflated. Overloads without a
 * component fill it from DataBindingUtil.getDefaultComponent(). They end in
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.main_act_recent_chat_lay.
 * The constructor takes each view in a fixed order and keeps it in a final field for the binding's
 * lifetime.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;

/**
 * The class is abstract, so instances come back from the inflate and bind factories rather than
 * from a direct constructor call.
 */
public abstract class MainActRecentChatLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final LinearLayout llFirstRow;

  @NonNull
  public final LinearLayout llSecondRow;

  @NonNull
  public final LinearLayout llThirdRow;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final View viewDivider;

  /**
   * This is a SwitchCompat, so its checked state and listener are set through the SwitchCompat
   * API.
   */
  @NonNull
  public final SwitchCompat switchNotify;

  /**
   * This field is an ImageView despite the tv prefix, so TextView calls do not compile against it.
   */
  @NonNull
  public final ImageView tvRightIcon;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvFifth;

  /**
   * The thirteen view parameters are taken by position. A caller that swaps two parameters of the
   * same type, such as two TextViews, still compiles but wires each field to the wrong view.
   * _localFieldCount tells the superclass how many observable fields to track.
   */
  public MainActRecentChatLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftIcon, LinearLayout llFirstRow, LinearLayout llSecondRow,
      LinearLayout llThirdRow, RecyclerView rvChatList, View viewDivider, SwitchCompat switchNotify,
      ImageView tvRightIcon, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth,
      TextView tvFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftIcon = ivLeftIcon;
    this.llFirstRow = llFirstRow;
    this.llSecondRow = llSecondRow;
    this.llThirdRow = llThirdRow;
    this.rvChatList = rvChatList;
    this.viewDivider = viewDivider;
    this.switchNotify = switchNotify;
    this.tvRightIcon = tvRightIcon;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
  }

  @NonNull
  public static MainActRecentChatLayBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and attachToRoot false, so the layout root gets no LayoutParams
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActRecentChatLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged. When attachToRoot is true, the inflated tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActRecentChatLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method with
    // R.layout.main_act_recent_chat_lay.
    return ViewDataBinding.<MainActRecentChatLayBinding>inflateInternal(inflater, R.layout.main_act_recent_chat_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActRecentChatLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActRecentChatLayBinding>inflateInternal(inflater, R.layout.main_act_recent_chat_lay, null, false, component);
  }

  public static MainActRecentChatLayBinding bind(@NonNull View view) {
    // Call this on a view already inflated from main_act_recent_chat_lay. The default component is
    // supplied as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActRecentChatLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the inherited bind yields this class for this layout id.
    return (MainActRecentChatLayBinding)bind(component, view, R.layout.main_act_recent_chat_lay);
  }
}
