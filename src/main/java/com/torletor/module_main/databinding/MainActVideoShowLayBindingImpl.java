/*
 * Concrete binding for main_act_video_show_lay. It finds three views with mapBindings, stores the
 * FrameLayout root itself and passes the other two up. The layout has no variables or observed
 * fields, so each binding pass only resets the dirty flag.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActVideoShowLayBindingImpl extends MainActVideoShowLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the FrameLayout root. R.id.vpVideoShow takes slot 1 (the ViewPager2) and
    // R.id.ivVideoShowBack slot 2 (the back ImageView).
    sViewsWithIds.put(R.id.vpVideoShow, 1);
    sViewsWithIds.put(R.id.ivVideoShowBack, 2);
  }

  // views
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  public MainActVideoShowLayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots, indices 0 through 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public MainActVideoShowLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the tag mapBindings used to find the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and calls requestRebind, so a pass is due right after construction.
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
      // True while a pass is due, from construction or the last invalidateAll until
      // executeBindings runs.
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
    // 0 observed fields were registered, so no change reaches here that would need a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view updates exist for this layout; resetting the flag alone ends the pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
