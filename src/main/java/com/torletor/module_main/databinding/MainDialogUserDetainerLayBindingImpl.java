/*
 * Concrete binding for main_dialog_user_detainer_lay. It finds six views with mapBindings and
 * keeps the LinearLayout root itself. It then runs a pass that gives leftText and rightText a
 * radius through commonViewRadius. One dirty bit decides whether a pass does that work.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainDialogUserDetainerLayBindingImpl extends MainDialogUserDetainerLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root LinearLayout. Slots 1 and 2 hold rightText and leftText, which have no
    // entry here, so the ids start at 3. For example, R.id.tvGender maps to slot 5, cast to
    // TextView for genderText.
    sViewsWithIds.put(R.id.civHead, 3);
    sViewsWithIds.put(R.id.tvUserName, 4);
    sViewsWithIds.put(R.id.tvGender, 5);
  }

  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public MainDialogUserDetainerLayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots, indices 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public MainDialogUserDetainerLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.leftText.setTag(null);
    // The root and both radius targets have their mapBindings tags cleared after their references
    // are stored.
    this.rightText.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x1 and schedules the first pass, which applies the radius.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, whether the starting all ones or 0x1, means a pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist (count 0), so field changes never cause a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen under one lock, so an invalidateAll during the pass is kept for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // On the first pass the flags are 0x1, so both calls run with radius argument 12. Later passes
    // with flags 0 skip them.
    if ((dirtyFlags & 0x1L) != 0) {
        com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonViewRadius(this.leftText, 12);
        com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonViewRadius(this.rightText, 12);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
