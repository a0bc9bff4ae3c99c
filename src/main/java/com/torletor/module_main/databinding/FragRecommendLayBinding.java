/*
 * Abstract binding type for the frag_recommend_lay layout, holding six views found by id: a
 * LinearLayout, two TextViews, an ImageView, a SmartRefreshLayout and a RecyclerView. Its fields
 * are final and are set once by the subclass constructor, in the constructor's parameter order.
 * The static inflate and bind overloads all reach ViewDataBinding with that layout id. They use
 * the default DataBindingComponent when none is given.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.module_main.R;

public abstract class FragRecommendLayBinding extends ViewDataBinding {
  /**
   * The public final fields stay tied to the views of one inflated layout for the life of the
   * binding.
   */
  public final ImageView ivCloseLocationHint;

  public final LinearLayout llNearbyLocationHint;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvNearbyLocationHintText;

  public final TextView tvNearbyLocationOpenBtn;

  public FragRecommendLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseLocationHint, LinearLayout llNearbyLocationHint, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvNearbyLocationHintText,
      TextView tvNearbyLocationOpenBtn) {
    // The base class stores the root and the local field count before the view references are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseLocationHint = ivCloseLocationHint;
    this.llNearbyLocationHint = llNearbyLocationHint;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNearbyLocationHintText = tvNearbyLocationHintText;
    this.tvNearbyLocationOpenBtn = tvNearbyLocationOpenBtn;
  }

  public static FragRecommendLayBinding inflate(LayoutInflater inflater) {
    // Unparented inflate that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRecommendLayBinding inflate(LayoutInflater inflater,
      Object component) {
    // The caller must attach the returned root view itself.
    return ViewDataBinding.<FragRecommendLayBinding>inflateInternal(inflater, R.layout.frag_recommend_lay, null, false, component);
  }

  public static FragRecommendLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no parent to attach to and the view comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRecommendLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate path ends here with the fixed frag_recommend_lay id.
    return ViewDataBinding.<FragRecommendLayBinding>inflateInternal(inflater, R.layout.frag_recommend_lay, root, attachToRoot, component);
  }

  public static FragRecommendLayBinding bind(View view) {
    // Wraps an existing frag_recommend_lay root without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRecommendLayBinding bind(View view, Object component) {
    // The cast relies on the base bind returning the concrete binding registered for this layout
    // id.
    return (FragRecommendLayBinding)bind(component, view, R.layout.frag_recommend_lay);
  }
}
