/*
 * Typed access to the views of the common_act_chat_letter_lay layout that the code uses, with the static helpers
 * that inflate or bind it.
 */
package com.torletor.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

/**
 * Exposes the six id'd views of the chat letter layout as typed final fields, which the concrete
 * binding fills from its bindings array.
 */
public abstract class CommonActChatLetterLayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final android.view.View tabContainer;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull
  public final android.widget.TextView tvRecord;
  @NonNull
  public final android.widget.TextView tvSend;
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The parameter order has to match the order in which the concrete binding passes bindings 1 to
   * 6, or views land in the wrong fields.
   */
  protected CommonActChatLetterLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.view.View tabContainer,
      com.google.android.material.tabs.TabLayout tabLayout,
      android.widget.TextView tvRecord,
      android.widget.TextView tvSend,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tvRecord = tvRecord;
    this.tvSend = tvSend;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CommonActChatLetterLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonActChatLetterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_act_chat_letter_lay, null, false, component);
  }

  @NonNull
  public static CommonActChatLetterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonActChatLetterLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_act_chat_letter_lay, root, attachToRoot, component);
  }

  public static CommonActChatLetterLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonActChatLetterLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from common_act_chat_letter_lay, cast to this type.
    return (CommonActChatLetterLayBinding) bind(component, view, R.layout.common_act_chat_letter_lay);
  }
}
