/*
 * Concrete binding for the intimacy detail layout. It finds the sixteen views by id, passes them
 * to the base class and tracks pending work with a single dirty flag. The layout has no variables
 * or observed fields, so executeBindings only clears that flag.
 */
package com.torletor.module_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_chat.R;

public class ChatDialogIntimacyDetailLayBindingImpl extends ChatDialogIntimacyDetailLayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots run from 1 to 16 with no gaps, but not in field order; slot 0 is the root
    // ConstraintLayout, which is why mapBindings below asks for 17 entries.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.footerCard, 1);
    sViewsWithIds.put(R.id.iconImageThree, 2);
    sViewsWithIds.put(R.id.levelText, 3);
    sViewsWithIds.put(R.id.iconImageOne, 4);
    sViewsWithIds.put(R.id.nameText, 5);
    sViewsWithIds.put(R.id.topCard, 6);
    sViewsWithIds.put(R.id.bottomCard, 7);
    sViewsWithIds.put(R.id.leftAvatar, 8);
    sViewsWithIds.put(R.id.rightAvatar, 9);
    sViewsWithIds.put(R.id.descText, 10);
    sViewsWithIds.put(R.id.iconImageTwo, 11);
    sViewsWithIds.put(R.id.progressBar, 12);
    sViewsWithIds.put(R.id.scoreText, 13);
    sViewsWithIds.put(R.id.middleCard, 14);
    sViewsWithIds.put(R.id.rankText, 15);
    sViewsWithIds.put(R.id.recyclerList, 16);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The count of 17 must stay one more than the highest slot in sViewsWithIds, otherwise a mapped
   * view would fall outside the array.
   */
  public ChatDialogIntimacyDetailLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public ChatDialogIntimacyDetailLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index is the slot sViewsWithIds gave that id. For example, leftAvatar was put at 8 and
    // is read from bindings[8], and footerCard was put at 1 and is read from bindings[1]. If a
    // slot number in the static block changes and the index here does not, the base class gets the
    // wrong view or the cast fails.
    super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[8]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping has used it; setRootTag then stores this binding on the
    // root so it can later be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first binding pass. The flag becomes 0x1, so hasPendingBindings reports true
    // until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Writing under the lock keeps this update and the reads in the other methods consistent
    // across threads. The field's initial value, all bits set, is replaced here during
    // construction.
    synchronized(this) {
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
