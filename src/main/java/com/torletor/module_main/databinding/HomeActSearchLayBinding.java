/*
 * Abstract binding type for the home_act_search_lay layout, exposing eleven views as final fields.
 * They are an EditText, two ImageViews, a RelativeLayout, a LinearLayout, two RecyclerViews, a
 * TagFlowLayout and three TextViews. A subclass constructor fills them once, and each argument
 * lands in the field of the same position, so the order must match the parameter list. The static
 * inflate and bind overloads all go through ViewDataBinding with the home_act_search_lay id, using
 * the default DataBindingComponent when none is passed.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class HomeActSearchLayBinding extends ViewDataBinding {
  public final EditText searchEditText;

  public final ImageView firstImageView;

  public final ImageView secondImageView;

  public final RelativeLayout searchBarLayout;

  public final LinearLayout historyLayout;

  /**
   * This field and secondRecyclerView share a type, so only argument position decides which view
   * each one holds.
   */
  public final RecyclerView firstRecyclerView;

  public final RecyclerView secondRecyclerView;

  /**
   * TagFlowLayout comes from the com.zhy flowlayout library and is held here like any other view.
   */
  public final TagFlowLayout tagFlowLayout;

  /**
   * The three TextView fields are likewise told apart only by their position in the constructor.
   */
  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  /**
   * Same-typed parameters, such as the two ImageViews or the three TextViews, can be swapped by a
   * caller without any compile error.
   */
  public HomeActSearchLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEditText, ImageView firstImageView, ImageView secondImageView,
      RelativeLayout searchBarLayout, LinearLayout historyLayout, RecyclerView firstRecyclerView,
      RecyclerView secondRecyclerView, TagFlowLayout tagFlowLayout, TextView firstTextView,
      TextView secondTextView, TextView thirdTextView) {
    // The base class records the root and the local field count before the view references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.searchBarLayout = searchBarLayout;
    this.historyLayout = historyLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.tagFlowLayout = tagFlowLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  public static HomeActSearchLayBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActSearchLayBinding inflate(LayoutInflater inflater,
      Object component) {
    // The caller must attach the returned root itself. The component is null if no default
    // component has been set.
    return ViewDataBinding.<HomeActSearchLayBinding>inflateInternal(inflater, R.layout.home_act_search_lay, null, false, component);
  }

  public static HomeActSearchLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views are added to root, and the binding wraps them
    // rather than root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActSearchLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate path ends here with the fixed home_act_search_lay id.
    return ViewDataBinding.<HomeActSearchLayBinding>inflateInternal(inflater, R.layout.home_act_search_lay, root, attachToRoot, component);
  }

  public static HomeActSearchLayBinding bind(View view) {
    // Wraps a view that is already the root of this layout, without inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActSearchLayBinding bind(View view, Object component) {
    // The cast relies on the base bind returning the concrete binding for this layout id.
    return (HomeActSearchLayBinding)bind(component, view, R.layout.home_act_search_lay);
  }
}
