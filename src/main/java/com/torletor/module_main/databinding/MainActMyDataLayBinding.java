/*
 * Holds typed, non-null references to the views of the main_act_my_data_lay layout and offers
 * static factories that either inflate that layout or attach to a view that already holds it. Each
 * factory without a component argument fetches DataBindingUtil's default component and forwards it
 * to the matching deprecated overload. That overload calls ViewDataBinding's internal inflate or
 * bind with R.layout.main_act_my_data_lay. The view fields are final and are set once in the
 * constructor, so callers read them after a factory returns. The class is abstract, so callers get
 * instances through those factories.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public abstract class MainActMyDataLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout shareView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout rlTitleLay;

  @NonNull
  public final TextView tvHeroTotalLabel;

  @NonNull
  public final TextView lastWeekIncomeText;

  @NonNull
  public final TextView newFemaleUsersText;

  @NonNull
  public final TextView onlineFemaleUsersText;

  @NonNull
  public final TextView tvRealTimeTitle;

  @NonNull
  public final TextView thisWeekIncomeText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView todayActiveUsersText;

  @NonNull
  public final TextView todayIncomeText;

  @NonNull
  public final TextView totalInvitedUsersText;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final TextView yesterdayActiveUsersText;

  @NonNull
  public final TextView yesterdayIncomeText;

  @NonNull
  public final View vStatusBar;

  /**
   * Views arrive in the same order as the field declarations. Most are TextViews, so swapping two
   * of them, such as todayIncomeText and yesterdayIncomeText, would still compile but would show
   * data in the wrong place. The first three arguments go to ViewDataBinding, which uses
   * _localFieldCount to size its tracking of observed fields.
   */
  public MainActMyDataLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout shareView,
      NestedScrollView scrollView,
      ConstraintLayout rlTitleLay,
      TextView tvHeroTotalLabel,
      TextView lastWeekIncomeText,
      TextView newFemaleUsersText,
      TextView onlineFemaleUsersText,
      TextView tvRealTimeTitle,
      TextView thisWeekIncomeText,
      TextView tvTitle,
      ImageView backView,
      TextView todayActiveUsersText,
      TextView todayIncomeText,
      TextView totalInvitedUsersText,
      TextView updateTimeText,
      TextView yesterdayActiveUsersText,
      TextView yesterdayIncomeText,
      View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareView = shareView;
    this.scrollView = scrollView;
    this.rlTitleLay = rlTitleLay;
    this.tvHeroTotalLabel = tvHeroTotalLabel;
    this.lastWeekIncomeText = lastWeekIncomeText;
    this.newFemaleUsersText = newFemaleUsersText;
    this.onlineFemaleUsersText = onlineFemaleUsersText;
    this.tvRealTimeTitle = tvRealTimeTitle;
    this.thisWeekIncomeText = thisWeekIncomeText;
    this.tvTitle = tvTitle;
    this.backView = backView;
    this.todayActiveUsersText = todayActiveUsersText;
    this.todayIncomeText = todayIncomeText;
    this.totalInvitedUsersText = totalInvitedUsersText;
    this.updateTimeText = updateTimeText;
    this.yesterdayActiveUsersText = yesterdayActiveUsersText;
    this.yesterdayIncomeText = yesterdayIncomeText;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static MainActMyDataLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was set, and forwards it to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActMyDataLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root's layout params are applied to the
    // inflated top view but the view is not added. With attachToRoot true, the view is also added
    // to root.
    return ViewDataBinding.<MainActMyDataLayBinding>inflateInternal(inflater, R.layout.main_act_my_data_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MainActMyDataLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActMyDataLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so layout_width and layout_height on the layout's top element
    // have no parent to resolve against. The caller must supply params when adding the view.
    return ViewDataBinding.<MainActMyDataLayBinding>inflateInternal(inflater, R.layout.main_act_my_data_lay, null, false, component);
  }

  public static MainActMyDataLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActMyDataLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout instead of inflating a new
    // one. The cast narrows the ViewDataBinding result to this class.
    return (MainActMyDataLayBinding)bind(component, view, R.layout.main_act_my_data_lay);
  }
}
