/*
 * Concrete binding for the album grid item. It finds the item's views by id, passes them to the
 * abstract parent as typed fields, and tracks whether a rebind is pending. The layout declares no
 * variables or expressions. So invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear mDirtyFlags, and a rebind never writes to any view.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public class UserItemCompileAlbumGridBindingImpl extends UserItemCompileAlbumGridBinding {

  /**
   * Stays null because the layout includes no other binding layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
   * root, so the five ids take slots 1 to 5.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(MineCenterResources.Id.album_grid_frame, 1);
    sViewsWithIds.put(MineCenterResources.Id.album_grid_image, 2);
    sViewsWithIds.put(MineCenterResources.Id.album_grid_title, 3);
    sViewsWithIds.put(MineCenterResources.Id.album_grid_layout, 4);
    sViewsWithIds.put(MineCenterResources.Id.album_grid_subtitle, 5);
  }
  // non-zero while a rebind is pending
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public UserItemCompileAlbumGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the array length: the root plus five ids. Adding an id means adding an entry above
    // and raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public UserItemCompileAlbumGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow id order, not field order: slot 4 becomes linearLayout and slot 3 becomes
    // titleText. Each cast must match the view type in its slot, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping is done. setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the flag is set and a rebind is requested only after every view field is
    // assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables to track separately; any non-zero value
        // means pending.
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
    // Nothing is declared to store, so any variable id is accepted and ignored, and the result is
    // true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so no change ever needs a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to write into the views, so running the bindings only marks them clean.
    // hasPendingBindings then returns false until invalidateAll is called again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
