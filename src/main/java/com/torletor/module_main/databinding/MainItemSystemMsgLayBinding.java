/*
 * Binds a main_item_system_msg_lay tree with no child view fields, so the only handle callers get
 * is the root via getRoot. Instances come from the two inflate factories or from bind on an
 * existing tree.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the layout of the same name: just the views that its users reach.
 */
public abstract class MainItemSystemMsgLayBinding extends ViewDataBinding {
  /**
   * Passes everything straight to ViewDataBinding, since there is nothing of its own to store.
   */
  public MainItemSystemMsgLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainItemSystemMsgLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is also added under root.
    return ViewDataBinding.<MainItemSystemMsgLayBinding>inflateInternal(inflater, R.layout.main_item_system_msg_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemSystemMsgLayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainItemSystemMsgLayBinding>inflateInternal(inflater, R.layout.main_item_system_msg_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainItemSystemMsgLayBinding bind(@NonNull View view) {
    return (MainItemSystemMsgLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_item_system_msg_lay);
  }
}
