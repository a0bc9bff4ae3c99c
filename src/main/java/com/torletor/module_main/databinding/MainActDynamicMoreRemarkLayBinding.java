/*
 * Declares the typed view handles for the main_act_dynamic_more_remark_lay layout and the static
 * factories that produce a binding for it. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with that layout id. Both bind overloads funnel into
 * ViewDataBinding.bind, using DataBindingUtil's default component when none is given. The fields
 * are final and set only by the constructor, which the concrete subclass calls with views it has
 * already located.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_main.R;

public abstract class MainActDynamicMoreRemarkLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conBottomLay;

  @NonNull
  public final EditText etInputLay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView remarkRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View stanceView;

  @NonNull
  public final TextView tvSendRemark;

  @NonNull
  public final View viewTopLay;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views arrive already cast and are
   * stored as given, one per field.
   */
  public MainActDynamicMoreRemarkLayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout conBottomLay, EditText etInputLay, ImageView ivClose,
      RecyclerView remarkRecyclerView, SmartRefreshLayout smartRefreshLayout, View stanceView,
      TextView tvSendRemark, View viewTopLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conBottomLay = conBottomLay;
    this.etInputLay = etInputLay;
    this.ivClose = ivClose;
    this.remarkRecyclerView = remarkRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stanceView = stanceView;
    this.tvSendRemark = tvSendRemark;
    this.viewTopLay = viewTopLay;
  }

  @NonNull
  public static MainActDynamicMoreRemarkLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, so inflation has no parent and the root is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActDynamicMoreRemarkLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice. With attachToRoot false, the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActDynamicMoreRemarkLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActDynamicMoreRemarkLayBinding>inflateInternal(inflater, R.layout.main_act_dynamic_more_remark_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActDynamicMoreRemarkLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach mean the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<MainActDynamicMoreRemarkLayBinding>inflateInternal(inflater, R.layout.main_act_dynamic_more_remark_lay, null, false, component);
  }

  public static MainActDynamicMoreRemarkLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActDynamicMoreRemarkLayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the library pick this layout's binding class; the cast then
    // narrows its general result.
    return (MainActDynamicMoreRemarkLayBinding)bind(component, view, R.layout.main_act_dynamic_more_remark_lay);
  }
}
