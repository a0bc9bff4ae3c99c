/*
 * Exposes nine views of the main_item_remark_lay1 layout as final fields: two images, a
 * RecyclerView and six text views. The inflate overloads create the layout, and the bind overloads
 * wrap an existing one. The forms without a component use DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated forms, which pass R.layout.main_item_remark_lay1 on to
 * ViewDataBinding. The concrete subclass calls the constructor once with views it has already
 * looked up.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;

public abstract class MainItemRemarkLay1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView sexIcon;

  /**
   * Only the RecyclerView itself is bound here. Its adapter and layout manager must be set by the
   * caller before it shows any items.
   */
  @NonNull
  public final RecyclerView remarkRecyclerView;

  /**
   * The six TextView fields share one type, so nothing at compile time catches two of them being
   * passed in the wrong order.
   */
  @NonNull
  public final TextView age;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView remarkDesc;

  @NonNull
  public final TextView remarkNum;

  @NonNull
  public final TextView userName;

  /**
   * Assignment follows parameter order, not layout order. userName comes last here, although its
   * view sits in slot 2 of the subclass's table.
   */
  public MainItemRemarkLay1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView sexIcon, RecyclerView remarkRecyclerView, TextView age,
      TextView commentTime, TextView owner, TextView remarkDesc, TextView remarkNum,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.sexIcon = sexIcon;
    this.remarkRecyclerView = remarkRecyclerView;
    this.age = age;
    this.commentTime = commentTime;
    this.owner = owner;
    this.remarkDesc = remarkDesc;
    this.remarkNum = remarkNum;
    this.userName = userName;
  }

  @NonNull
  public static MainItemRemarkLay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemRemarkLay1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemRemarkLay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemRemarkLay1Binding>inflateInternal(inflater, R.layout.main_item_remark_lay1, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemRemarkLay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and its
    // layout_ attributes are not applied against a container.
    return ViewDataBinding.<MainItemRemarkLay1Binding>inflateInternal(inflater, R.layout.main_item_remark_lay1, null, false, component);
  }

  /**
   * The view passed in must have been inflated from main_item_remark_lay1, because the cast in the
   * two-argument form relies on it.
   */
  public static MainItemRemarkLay1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemRemarkLay1Binding bind(@NonNull View view, @Nullable Object component) {
    return (MainItemRemarkLay1Binding)bind(component, view, R.layout.main_item_remark_lay1);
  }
}
