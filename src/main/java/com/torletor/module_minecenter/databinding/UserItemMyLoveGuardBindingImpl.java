/*
 * Concrete binding for the love guard item. It maps thirteen view ids to slots, passes them to the
 * parent, and keeps the root LinearLayout in mboundView0. The layout binds no variables, so the
 * dirty-flag methods only schedule and clear an empty rebind.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemMyLoveGuardBindingImpl extends UserItemMyLoveGuardBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(MineCenterResources.Id.love_guard_remark, 1);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_root, 2);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_avatar, 3);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_price, 4);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_tag, 5);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_count, 6);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_info, 7);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_barrier, 8);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_divider, 9);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_status, 10);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_content, 11);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_time, 12);
    sViewsWithIds.put(MineCenterResources.Id.love_guard_name, 13);
  }
  // non-zero while a rebind is pending
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public UserItemMyLoveGuardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 14 is the root plus thirteen ids; adding an id needs both a new entry and a larger
    // count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public UserItemMyLoveGuardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are handed over in the parent's parameter order. For example, slot 8 is the Barrier,
    // slot 2 is the nested ConstraintLayout and slot 1 is remarkText. A cast that does not match
    // the view type in the layout throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[8]
        , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapping, so setRootTag can record this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 1 and requests the first rebind after all fields are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough; any non-zero value reads as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no declared variables, any id is accepted and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed because the local field count is 0, so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Marks the binding clean without touching any view; there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
