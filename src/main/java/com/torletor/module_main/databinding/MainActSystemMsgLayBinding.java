/*
 * Holds the single RecyclerView of main_act_system_msg_lay and provides the ways to get the
 * binding. Callers can inflate the layout, optionally into a parent, or bind a root view inflated
 * from it elsewhere. All three paths go through ViewDataBinding with the default binding
 * component, and the shown MainActSystemMsgLayBindingImpl supplies the view through the
 * constructor.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the system message page: its list.
 */
public abstract class MainActSystemMsgLayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the shown subclass passes 0.
   */
  public MainActSystemMsgLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. Otherwise root, which may be null,
   * only supplies layout parameters.
   */
  @NonNull
  public static MainActSystemMsgLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainActSystemMsgLayBinding>inflateInternal(inflater, R.layout.main_act_system_msg_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActSystemMsgLayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainActSystemMsgLayBinding>inflateInternal(inflater, R.layout.main_act_system_msg_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an already inflated main_act_system_msg_lay, not a view inside it.
   * The cast narrows the base binding type.
   */
  public static MainActSystemMsgLayBinding bind(@NonNull View view) {
    return (MainActSystemMsgLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_act_system_msg_lay);
  }
}
