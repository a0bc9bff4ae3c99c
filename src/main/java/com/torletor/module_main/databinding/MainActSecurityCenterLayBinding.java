package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActSecurityCenterLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoneAuthIcon;

  @NonNull
  public final ImageView ivRealNameAuthIcon;

  @NonNull
  public final ImageView ivRealPersonAuthIcon;

  @NonNull
  public final LinearLayout llAntiFraudColumn;

  @NonNull
  public final LinearLayout llAudioVideoNotice;

  @NonNull
  public final LinearLayout llChildProtectNotice;

  @NonNull
  public final LinearLayout llCleanNetAction;

  @NonNull
  public final LinearLayout llCommunityConvention;

  @NonNull
  public final LinearLayout llCompanionNotice;

  @NonNull
  public final LinearLayout llHelpCenter;

  @NonNull
  public final LinearLayout llPaidNotice;

  @NonNull
  public final LinearLayout llPhoneAuth;

  @NonNull
  public final LinearLayout llRealNameAuth;

  @NonNull
  public final LinearLayout llRealPersonAuth;

  @NonNull
  public final LinearLayout llReportRecord;

  @NonNull
  public final LinearLayout llTeenMode;

  @NonNull
  public final NestedScrollView nsvSecurityContent;

  @NonNull
  public final FrameLayout tvBack;

  @NonNull
  public final TextView tvPhoneAuthAction;

  @NonNull
  public final TextView tvRealNameAuthAction;

  @NonNull
  public final TextView tvRealPersonAuthAction;

  public MainActSecurityCenterLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoneAuthIcon,
      ImageView ivRealNameAuthIcon,
      ImageView ivRealPersonAuthIcon,
      LinearLayout llAntiFraudColumn,
      LinearLayout llAudioVideoNotice,
      LinearLayout llChildProtectNotice,
      LinearLayout llCleanNetAction,
      LinearLayout llCommunityConvention,
      LinearLayout llCompanionNotice,
      LinearLayout llHelpCenter,
      LinearLayout llPaidNotice,
      LinearLayout llPhoneAuth,
      LinearLayout llRealNameAuth,
      LinearLayout llRealPersonAuth,
      LinearLayout llReportRecord,
      LinearLayout llTeenMode,
      NestedScrollView nsvSecurityContent,
      FrameLayout tvBack,
      TextView tvPhoneAuthAction,
      TextView tvRealNameAuthAction,
      TextView tvRealPersonAuthAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoneAuthIcon = ivPhoneAuthIcon;
    this.ivRealNameAuthIcon = ivRealNameAuthIcon;
    this.ivRealPersonAuthIcon = ivRealPersonAuthIcon;
    this.llAntiFraudColumn = llAntiFraudColumn;
    this.llAudioVideoNotice = llAudioVideoNotice;
    this.llChildProtectNotice = llChildProtectNotice;
    this.llCleanNetAction = llCleanNetAction;
    this.llCommunityConvention = llCommunityConvention;
    this.llCompanionNotice = llCompanionNotice;
    this.llHelpCenter = llHelpCenter;
    this.llPaidNotice = llPaidNotice;
    this.llPhoneAuth = llPhoneAuth;
    this.llRealNameAuth = llRealNameAuth;
    this.llRealPersonAuth = llRealPersonAuth;
    this.llReportRecord = llReportRecord;
    this.llTeenMode = llTeenMode;
    this.nsvSecurityContent = nsvSecurityContent;
    this.tvBack = tvBack;
    this.tvPhoneAuthAction = tvPhoneAuthAction;
    this.tvRealNameAuthAction = tvRealNameAuthAction;
    this.tvRealPersonAuthAction = tvRealPersonAuthAction;
  }

  @NonNull
  public static MainActSecurityCenterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActSecurityCenterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActSecurityCenterLayBinding>inflateInternal(inflater, R.layout.main_act_security_center_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MainActSecurityCenterLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActSecurityCenterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainActSecurityCenterLayBinding>inflateInternal(inflater, R.layout.main_act_security_center_lay, null, false, component);
  }

  public static MainActSecurityCenterLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActSecurityCenterLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActSecurityCenterLayBinding)bind(component, view, R.layout.main_act_security_center_lay);
  }
}
