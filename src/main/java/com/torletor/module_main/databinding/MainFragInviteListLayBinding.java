/*
 * Exposes the eight views of main_frag_invite_list_lay as final fields. They include an EditText,
 * two RecyclerViews and a SmartRefreshLayout from the SmartRefresh library. The binding is
 * obtained either through one of two inflate overloads or by binding a root view inflated from the
 * layout, and every path uses the default binding component. The shown Impl subclass supplies the
 * views to the constructor in slot order.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the invitees page: the counts, the search box and its results, and the refreshable list.
 */
public abstract class MainFragInviteListLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView inviteTotalCount;

  @NonNull
  public final TextView inviteTodayCount;

  @NonNull
  public final TextView inviteFemaleCount;

  @NonNull
  public final EditText searchDescInput;

  @NonNull
  public final TextView searchBot;

  /**
   * This is a separate list from recyclerView, with its own id and slot 6 in the subclass mapping.
   */
  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Gets slot 7 in the subclass mapping; the list inside it is recyclerView at slot 8.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order matches slots 1 to 8 in the subclass. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public MainFragInviteListLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView inviteTotalCount,
      TextView inviteTodayCount,
      TextView inviteFemaleCount,
      EditText searchDescInput,
      TextView searchBot,
      RecyclerView searchRecyclerView,
      SmartRefreshLayout smartRefreshLayout,
      RecyclerView recyclerView) {
    // The superclass constructor must run before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteTotalCount = inviteTotalCount;
    this.inviteTodayCount = inviteTodayCount;
    this.inviteFemaleCount = inviteFemaleCount;
    this.searchDescInput = searchDescInput;
    this.searchBot = searchBot;
    this.searchRecyclerView = searchRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * When attachToRoot is false, root (possibly null) only provides layout parameters. When it is
   * true, the view is also added to root.
   */
  @NonNull
  public static MainFragInviteListLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainFragInviteListLayBinding>inflateInternal(inflater, R.layout.main_frag_invite_list_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and no attach, so the returned binding's getRoot() must still be added to a
   * container.
   */
  @NonNull
  public static MainFragInviteListLayBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainFragInviteListLayBinding>inflateInternal(inflater, R.layout.main_frag_invite_list_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a root view already inflated from main_frag_invite_list_lay. Returns the binding cast to
   * this type.
   */
  public static MainFragInviteListLayBinding bind(@NonNull View view) {
    return (MainFragInviteListLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_frag_invite_list_lay);
  }
}
