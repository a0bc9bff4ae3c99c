/*
 * Concrete binding for the rename dialog layout. It finds the views by id, stores them in the
 * base-class fields and tracks whether a rebind is pending with a single dirty flag. The layout
 * declares no variables or observed fields, so a binding pass only clears that flag.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_chat.R;

public class ChatDialogChatRenameLayBindingImpl extends ChatDialogChatRenameLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to a slot in the bindings array; slot 0 is reserved for the root
    // LinearLayout, so the highest slot here is 3.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.renameConfirmText, 1);
    sViewsWithIds.put(R.id.renameCancelText, 2);
    sViewsWithIds.put(R.id.renameTitleText, 3);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  /**
   * The array size of 4 passed to mapBindings is one more than the highest slot in sViewsWithIds,
   * leaving room for the root at index 0.
   */
  public ChatDialogChatRenameLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ChatDialogChatRenameLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes follow sViewsWithIds, not parameter order: renameCancelText is read from slot 2,
    // renameConfirmText from slot 1 and renameTitleText from slot 3.
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapping has used it, then setRootTag records this binding on the
    // root so the binding can later be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write, together with the reads in hasPendingBindings and
    // executeBindings, consistent across threads. The field starts with every bit set, and the
    // constructor's call lowers it to 0x1.
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means a pass is still owed, so this returns true from construction until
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
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions to apply, a binding pass only resets the flag to zero.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
