/*
 * Gives typed, final handles on eight views of the dyna_frag_dynamic_lay layout, built on the data
 * binding base class. Callers get an instance only through inflate or bind, and both pass the
 * layout id to the library. The library picks the concrete subclass and passes the views it found
 * to the constructor, so each field is set once and stays fixed for the life of the binding.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the post feed page: the pull-to-refresh list of posts, the banner above it, the recommended-user strip and the empty text.
 */
public abstract class DynaFragDynamicLayBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Banner dynamicBanner;

  @NonNull
  public final LinearLayout htLayout;

  @NonNull
  public final LinearLayout recommendLayout;

  /**
   * Separate from recycler, so it needs its own adapter and layout manager before it shows any
   * rows.
   */
  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final TextView focusAllText;

  @NonNull
  public final TextView notDataText;

  /**
   * Views arrive by position, in the same order as the fields. A subclass that passed two
   * same-typed views in swapped order would bind the wrong view without any error.
   * _localFieldCount goes to the base class, which sizes its table of observed fields from it.
   */
  public DynaFragDynamicLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      RecyclerView recycler,
      Banner dynamicBanner,
      LinearLayout htLayout,
      LinearLayout recommendLayout,
      RecyclerView recommendRecycler,
      TextView focusAllText,
      TextView notDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
    this.dynamicBanner = dynamicBanner;
    this.htLayout = htLayout;
    this.recommendLayout = recommendLayout;
    this.recommendRecycler = recommendRecycler;
    this.focusAllText = focusAllText;
    this.notDataText = notDataText;
  }

  @NonNull
  public static DynaFragDynamicLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // root view itself.
    return ViewDataBinding.<DynaFragDynamicLayBinding>inflateInternal(inflater, R.layout.dyna_frag_dynamic_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynaFragDynamicLayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<DynaFragDynamicLayBinding>inflateInternal(inflater, R.layout.dyna_frag_dynamic_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DynaFragDynamicLayBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout instead of inflating again, so view must be
    // that tree's root.
    return (DynaFragDynamicLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dyna_frag_dynamic_lay);
  }
}
