/*
 * Abstract binding type for the frag_story_meeting_home layout, exposing sixteen views found by id
 * as final fields. The views include an EditText, a HorizontalScrollView, a SwipeRefreshLayout, a
 * RecyclerView, three FrameLayouts, two ImageViews and several TextViews and LinearLayouts. The
 * subclass constructor passes them in a fixed parameter order, so each argument position must
 * match the field it fills. The static inflate and bind overloads all go through ViewDataBinding
 * with this one layout id, using the default DataBindingComponent when none is given.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torletor.module_main.R;

public abstract class FragStoryMeetingHomeBinding extends ViewDataBinding {
  public final FrameLayout btnMiniClose;

  public final FrameLayout btnMiniNext;

  public final FrameLayout btnMiniPlayToggle;

  public final EditText etSearch;

  /**
   * Typed as TextView, so callers get TextView methods on it, not ImageView methods.
   */
  public final TextView ivClearSearch;

  public final ImageView ivMiniCover;

  public final ImageView ivMiniPlayToggle;

  public final LinearLayout layoutCategoryContainer;

  public final LinearLayout layoutMiniPlayer;

  public final LinearLayout layoutSearchBar;

  /**
   * The RecyclerView sits in the same layout as swipeRefreshLayout; nothing in this class links
   * the two.
   */
  public final RecyclerView rvPopular;

  public final HorizontalScrollView scrollCategory;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView tvDoSearch;

  public final TextView tvMiniSub;

  public final TextView tvMiniTitle;

  /**
   * There are sixteen view parameters. Because many share a type, a swapped argument in the
   * subclass call compiles fine and binds the wrong view.
   */
  public FragStoryMeetingHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnMiniClose, FrameLayout btnMiniNext, FrameLayout btnMiniPlayToggle,
      EditText etSearch, TextView ivClearSearch, ImageView ivMiniCover, ImageView ivMiniPlayToggle,
      LinearLayout layoutCategoryContainer, LinearLayout layoutMiniPlayer,
      LinearLayout layoutSearchBar, RecyclerView rvPopular, HorizontalScrollView scrollCategory,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvDoSearch, TextView tvMiniSub,
      TextView tvMiniTitle) {
    // The base class records the root and the field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMiniClose = btnMiniClose;
    this.btnMiniNext = btnMiniNext;
    this.btnMiniPlayToggle = btnMiniPlayToggle;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivMiniCover = ivMiniCover;
    this.ivMiniPlayToggle = ivMiniPlayToggle;
    this.layoutCategoryContainer = layoutCategoryContainer;
    this.layoutMiniPlayer = layoutMiniPlayer;
    this.layoutSearchBar = layoutSearchBar;
    this.rvPopular = rvPopular;
    this.scrollCategory = scrollCategory;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDoSearch = tvDoSearch;
    this.tvMiniSub = tvMiniSub;
    this.tvMiniTitle = tvMiniTitle;
  }

  public static FragStoryMeetingHomeBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragStoryMeetingHomeBinding inflate(LayoutInflater inflater,
      Object component) {
    // The returned root is unattached, so the caller must add it to a parent.
    return ViewDataBinding.<FragStoryMeetingHomeBinding>inflateInternal(inflater, R.layout.frag_story_meeting_home, null, false, component);
  }

  public static FragStoryMeetingHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated views are added to root and the binding wraps them,
    // not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragStoryMeetingHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every inflate path ends here with the frag_story_meeting_home id.
    return ViewDataBinding.<FragStoryMeetingHomeBinding>inflateInternal(inflater, R.layout.frag_story_meeting_home, root, attachToRoot, component);
  }

  public static FragStoryMeetingHomeBinding bind(View view) {
    // Wraps a view that is already the root of this layout; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragStoryMeetingHomeBinding bind(View view, Object component) {
    // The cast relies on the base bind returning the concrete class for this layout id.
    return (FragStoryMeetingHomeBinding)bind(component, view, R.layout.frag_story_meeting_home);
  }
}
