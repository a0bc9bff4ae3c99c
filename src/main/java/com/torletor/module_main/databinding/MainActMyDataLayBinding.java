package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActMyDataLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddInviter;

  @NonNull
  public final NestedScrollView nsvMyDataContent;

  @NonNull
  public final ConstraintLayout rlTitleLay;

  @NonNull
  public final TextView tvHeroTotalLabel;

  @NonNull
  public final TextView tvLastWeekIncome;

  @NonNull
  public final TextView tvNewFemaleUsers;

  @NonNull
  public final TextView tvOnlineFemaleUsers;

  @NonNull
  public final TextView tvRealTimeTitle;

  @NonNull
  public final TextView tvThisWeekIncome;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvTitleBack;

  @NonNull
  public final TextView tvTodayActiveUsers;

  @NonNull
  public final TextView tvTodayIncome;

  @NonNull
  public final TextView tvTotalInvitedUsers;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvYesterdayActiveUsers;

  @NonNull
  public final TextView tvYesterdayIncome;

  @NonNull
  public final View vStatusBar;

  public MainActMyDataLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddInviter,
      NestedScrollView nsvMyDataContent,
      ConstraintLayout rlTitleLay,
      TextView tvHeroTotalLabel,
      TextView tvLastWeekIncome,
      TextView tvNewFemaleUsers,
      TextView tvOnlineFemaleUsers,
      TextView tvRealTimeTitle,
      TextView tvThisWeekIncome,
      TextView tvTitle,
      ImageView tvTitleBack,
      TextView tvTodayActiveUsers,
      TextView tvTodayIncome,
      TextView tvTotalInvitedUsers,
      TextView tvUpdateTime,
      TextView tvYesterdayActiveUsers,
      TextView tvYesterdayIncome,
      View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddInviter = clAddInviter;
    this.nsvMyDataContent = nsvMyDataContent;
    this.rlTitleLay = rlTitleLay;
    this.tvHeroTotalLabel = tvHeroTotalLabel;
    this.tvLastWeekIncome = tvLastWeekIncome;
    this.tvNewFemaleUsers = tvNewFemaleUsers;
    this.tvOnlineFemaleUsers = tvOnlineFemaleUsers;
    this.tvRealTimeTitle = tvRealTimeTitle;
    this.tvThisWeekIncome = tvThisWeekIncome;
    this.tvTitle = tvTitle;
    this.tvTitleBack = tvTitleBack;
    this.tvTodayActiveUsers = tvTodayActiveUsers;
    this.tvTodayIncome = tvTodayIncome;
    this.tvTotalInvitedUsers = tvTotalInvitedUsers;
    this.tvUpdateTime = tvUpdateTime;
    this.tvYesterdayActiveUsers = tvYesterdayActiveUsers;
    this.tvYesterdayIncome = tvYesterdayIncome;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static MainActMyDataLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActMyDataLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActMyDataLayBinding>inflateInternal(inflater, R.layout.main_act_my_data_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MainActMyDataLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActMyDataLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainActMyDataLayBinding>inflateInternal(inflater, R.layout.main_act_my_data_lay, null, false, component);
  }

  public static MainActMyDataLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActMyDataLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActMyDataLayBinding)bind(component, view, R.layout.main_act_my_data_lay);
  }
}
