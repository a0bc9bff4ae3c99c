/*
 * Abstract binding for frag_lay_message. It holds final references to twenty-nine views of that
 * layout, among them an AppBarLayout, a TabLayout, three tab ConstraintLayouts, a Guideline and a
 * ViewPager, and declares no bindable variables. Instances come only from the static bind and
 * inflate factories. These resolve R.layout.frag_lay_message through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given. All wiring happens in the
 * constructor, whose argument order a subclass must follow.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torletor.module_main.R;

public abstract class FragLayMessageBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final LinearLayout btnMessageCleanMenu;

  public final LinearLayout btnMessageSortMenu;

  public final LinearLayout conversationManageBar;

  public final LinearLayout conversationManageHeader;

  public final ImageView ivConvers;

  public final ImageView ivConversMore;

  public final ImageView ivMessageCleanMenu;

  public final ImageView ivMessageSortMenu;

  public final LinearLayout mianmianRightActions;

  /**
   * A CoordinatorLayout field named root, filled from the constructor's root parameter. It is
   * separate from the _root view the superclass keeps as the binding root.
   */
  public final CoordinatorLayout root;

  public final View statusIndicator;

  public final LinearLayout tabContainer;

  public final TabLayout tabLayout;

  public final ConstraintLayout tabMsg1;

  public final ConstraintLayout tabMsg2;

  public final ConstraintLayout tabMsg4;

  public final ConstraintLayout topLayout;

  /**
   * The subclass passes this Guideline to commonGuidelineBegin during a full rebind.
   */
  public final Guideline topStatusBarMessage1;

  public final TextView tvConversationManageBack;

  public final TextView tvConversationManageDelete;

  public final TextView tvConversationManageSelectAll;

  public final TextView tvTab1;

  public final TextView tvTab2;

  public final TextView tvTab4;

  public final ViewPager viewPager;

  public final View viewTabBot1;

  public final View viewTabBot2;

  public final View viewTabBot4;

  /**
   * Twenty-nine views arrive by position and are stored under identical names. The parameter root
   * is the CoordinatorLayout, while _root goes to the superclass.
   */
  public FragLayMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout btnMessageCleanMenu, LinearLayout btnMessageSortMenu,
      LinearLayout conversationManageBar, LinearLayout conversationManageHeader, ImageView ivConvers,
      ImageView ivConversMore, ImageView ivMessageCleanMenu, ImageView ivMessageSortMenu,
      LinearLayout mianmianRightActions, CoordinatorLayout root, View statusIndicator,
      LinearLayout tabContainer, TabLayout tabLayout, ConstraintLayout tabMsg1,
      ConstraintLayout tabMsg2, ConstraintLayout tabMsg4, ConstraintLayout topLayout,
      Guideline topStatusBarMessage1, TextView tvConversationManageBack,
      TextView tvConversationManageDelete, TextView tvConversationManageSelectAll, TextView tvTab1,
      TextView tvTab2, TextView tvTab4, ViewPager viewPager, View viewTabBot1, View viewTabBot2,
      View viewTabBot4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnMessageCleanMenu = btnMessageCleanMenu;
    this.btnMessageSortMenu = btnMessageSortMenu;
    this.conversationManageBar = conversationManageBar;
    this.conversationManageHeader = conversationManageHeader;
    this.ivConvers = ivConvers;
    this.ivConversMore = ivConversMore;
    this.ivMessageCleanMenu = ivMessageCleanMenu;
    this.ivMessageSortMenu = ivMessageSortMenu;
    this.mianmianRightActions = mianmianRightActions;
    this.root = root;
    this.statusIndicator = statusIndicator;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tabMsg1 = tabMsg1;
    this.tabMsg2 = tabMsg2;
    this.tabMsg4 = tabMsg4;
    this.topLayout = topLayout;
    this.topStatusBarMessage1 = topStatusBarMessage1;
    this.tvConversationManageBack = tvConversationManageBack;
    this.tvConversationManageDelete = tvConversationManageDelete;
    this.tvConversationManageSelectAll = tvConversationManageSelectAll;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab4 = tvTab4;
    this.viewPager = viewPager;
    this.viewTabBot1 = viewTabBot1;
    this.viewTabBot2 = viewTabBot2;
    this.viewTabBot4 = viewTabBot4;
  }

  public static FragLayMessageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayMessageBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from frag_lay_message.
    return (FragLayMessageBinding)bind(component, view, R.layout.frag_lay_message);
  }

  /**
   * Forwards to the component overload with the default component, which inflates with a null
   * parent.
   */
  public static FragLayMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragLayMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragLayMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root and attachToRoot keep their LayoutInflater meaning, and component is handed on to the
    // binding.
    return ViewDataBinding.<FragLayMessageBinding>inflateInternal(inflater, R.layout.frag_lay_message, root, attachToRoot, component);
  }

  @Deprecated
  public static FragLayMessageBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and attachToRoot false, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragLayMessageBinding>inflateInternal(inflater, R.layout.frag_lay_message, null, false, component);
  }
}
