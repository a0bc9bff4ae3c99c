/*
 * Fills the other settings binding from an inflated tree and tracks one dirty flag. mapBindings
 * returns six slots, with the root at 0 and the rest placed by sViewsWithIds. The array
 * constructor then casts slots 2, 4, 1, 3 and 5 into the parent fields in that order.
 * invalidateAll in the constructor schedules one pass, and executeBindings only clears the flag.
 */
package com.torvavio.lib_middle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public class MiddleActOtherSettingLayBindingImpl extends MiddleActOtherSettingLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * other_card_one sits at slot 2 and becomes firstCard, other_switch_two at 5 becomes
   * secondSwitch, and top_view at 1 becomes the divider field.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.top_view, 1);
    sViewsWithIds.put(ResourceIds.Id.other_card_one, 2);
    sViewsWithIds.put(ResourceIds.Id.other_switch_one, 3);
    sViewsWithIds.put(ResourceIds.Id.other_card_two, 4);
    sViewsWithIds.put(ResourceIds.Id.other_switch_two, 5);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MiddleActOtherSettingLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 covers the root at 0 plus slots 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public MiddleActOtherSettingLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.view.View) bindings[1]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[3]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[5]
        );
    // The root has no id entry, so it is held here instead of in a parent field.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after all fields are assigned, so the scheduled rebind sees a complete object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Writing 1 marks one pending pass; requestRebind schedules executeBindings.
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
    // No variables are held, so every id is accepted and the value is dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so this always reports no change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // After this, hasPendingBindings returns false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
