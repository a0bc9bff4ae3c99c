/*
 * Gives typed access to the five views of main_act_story_meeting_recent_lay, among them a
 * SmartRefreshLayout and a RecyclerView. It offers factories that inflate the layout or wrap an
 * existing view of it, all using the default component.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Binding for the recent stories page: the top bar with its back button and clear-all text, and the refreshable list.
 */
public abstract class MainActStoryMeetingRecentLayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final TextView clearAllText;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each of the five views has a distinct type, so swapping two arguments is a compile error.
   */
  public MainActStoryMeetingRecentLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTopBar,
      FrameLayout backContainer,
      TextView clearAllText,
      SmartRefreshLayout smartRefreshLayout,
      RecyclerView recyclerView) {
    // Runs before the assignments, recording the component, the root and the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTopBar = layoutTopBar;
    this.backContainer = backContainer;
    this.clearAllText = clearAllText;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MainActStoryMeetingRecentLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot is ignored and no parent layout params are applied.
    return ViewDataBinding.<MainActStoryMeetingRecentLayBinding>inflateInternal(inflater, R.layout.main_act_story_meeting_recent_lay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActStoryMeetingRecentLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, so the caller adds getRoot() to a container.
    return ViewDataBinding.<MainActStoryMeetingRecentLayBinding>inflateInternal(inflater, R.layout.main_act_story_meeting_recent_lay, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MainActStoryMeetingRecentLayBinding bind(@NonNull View view) {
    // view must be a root inflated from this layout, since the binding is looked up by its layout
    // id.
    return (MainActStoryMeetingRecentLayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_act_story_meeting_recent_lay);
  }
}
