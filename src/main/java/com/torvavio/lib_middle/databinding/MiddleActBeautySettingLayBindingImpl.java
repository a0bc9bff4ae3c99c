/*
 * Fills the beauty settings binding from an inflated tree and tracks whether a rebind is pending
 * with one dirty flag. The two-argument constructor asks mapBindings for seven slots, and the
 * array constructor casts those slots into the parent fields. sViewsWithIds places each view with
 * an id at its own index, and slot 0 holds the root. The flag starts with all bits set.
 * invalidateAll, called from the constructor, resets it to 1, and executeBindings clears it to 0
 * without touching any view, since no variables exist.
 */
package com.torvavio.lib_middle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public class MiddleActBeautySettingLayBindingImpl extends MiddleActBeautySettingLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are slots in the bindings array; beauty_card_one maps to 6, which
   * the array constructor passes as settingsCardOne, and top_view maps to 1, which becomes the
   * divider field.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.top_view, 1);
    sViewsWithIds.put(ResourceIds.Id.title_text, 2);
    sViewsWithIds.put(ResourceIds.Id.beauty_content_container, 3);
    sViewsWithIds.put(ResourceIds.Id.beauty_card_two, 4);
    sViewsWithIds.put(ResourceIds.Id.beauty_switch, 5);
    sViewsWithIds.put(ResourceIds.Id.beauty_card_one, 6);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MiddleActBeautySettingLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is one more than the highest slot in sViewsWithIds, with slot 0 left for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public MiddleActBeautySettingLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.view.View) bindings[1]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The root has no entry in sViewsWithIds, so it is kept here instead of in a parent field.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root tag is cleared once mapping is done, then setRootTag stores this binding on the
    // root so the library can find it from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Writing 1 marks one pending rebind; requestRebind then schedules executeBindings.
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
    // Nothing observable is registered, so a change is never reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Cleared under the same lock hasPendingBindings reads it with, so once this runs that
        // method returns false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
