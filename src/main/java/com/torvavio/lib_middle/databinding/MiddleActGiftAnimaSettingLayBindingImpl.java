/*
 * Fills the gift animation settings binding and keeps a single dirty flag. mapBindings collects
 * four slots: the root at index 0 and the three views with ids at the indexes given in
 * sViewsWithIds. The array constructor casts slots 1, 3 and 2 into the parent's row, switch and
 * title. The constructor then invalidates once, and executeBindings later clears the flag without
 * updating any view.
 */
package com.torvavio.lib_middle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvavio.lib_middle.ResourceIds;

public class MiddleActGiftAnimaSettingLayBindingImpl extends MiddleActGiftAnimaSettingLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * top_view goes to slot 1 and becomes animaRow, title_text to 2 as animaTitle, and
   * gift_anima_switch to 3 as animaSwitch.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.top_view, 1);
    sViewsWithIds.put(ResourceIds.Id.title_text, 2);
    sViewsWithIds.put(ResourceIds.Id.gift_anima_switch, 3);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MiddleActGiftAnimaSettingLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots cover the root at 0 plus indexes 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public MiddleActGiftAnimaSettingLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.torvavio.lib_middle.widge.SwitchEx) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The root is stored here because it has no id entry in sViewsWithIds.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The tag is cleared before the binding is registered on the root, and the flag is set last so
    // the first rebind sees a complete object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 means one rebind is pending; requestRebind schedules executeBindings.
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
    // Holds no variables, so any id returns true and the value is ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing under the lock makes hasPendingBindings report false until the next
        // invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
