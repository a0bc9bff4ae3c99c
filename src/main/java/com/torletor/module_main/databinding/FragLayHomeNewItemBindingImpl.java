/*
 * Fills the twenty-two view references of FragLayHomeNewItemBinding from the inflated hierarchy
 * and applies a single binding: backgroundView and 10 are passed to commonViewRadius. mDirtyFlags
 * uses one bit, which invalidateAll sets. executeBindings reads and clears that bit under the
 * object lock, so the call runs once after construction and again only after another
 * invalidateAll. No variables are bound, and setVariable stores nothing.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_main.R;

public class FragLayHomeNewItemBindingImpl extends FragLayHomeNewItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-to-slot map for slots 2 to 21. Slot 0 (rootLayout) and slot 1 (backgroundView) are not
   * listed; they are the views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;

  // dirty flag: bit 0 (0x1L) full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llNameRow, 2);
    sViewsWithIds.put(R.id.nameText, 3);
    sViewsWithIds.put(R.id.ivRenameIcon, 4);
    sViewsWithIds.put(R.id.ivSmIcon, 5);
    sViewsWithIds.put(R.id.ivVipIcon, 6);
    sViewsWithIds.put(R.id.tvUserInfo, 7);
    sViewsWithIds.put(R.id.llUserParm, 8);
    sViewsWithIds.put(R.id.ivSexIcon, 9);
    sViewsWithIds.put(R.id.tvAgeStr, 10);
    sViewsWithIds.put(R.id.tvHeightStr, 11);
    sViewsWithIds.put(R.id.tvJobStr, 12);
    sViewsWithIds.put(R.id.tvUserDesc, 13);
    sViewsWithIds.put(R.id.llVoiceSignature, 14);
    sViewsWithIds.put(R.id.ivVoicePlay, 15);
    sViewsWithIds.put(R.id.ivVoiceWave, 16);
    sViewsWithIds.put(R.id.tvVoiceDuration, 17);
    sViewsWithIds.put(R.id.ivChatUp, 18);
    sViewsWithIds.put(R.id.avatarImage, 19);
    sViewsWithIds.put(R.id.avatarVideoCover, 20);
    sViewsWithIds.put(R.id.ivVideoShow, 21);
  }

  public FragLayHomeNewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 22 is the array size, covering slots 0 to 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  public FragLayHomeNewItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order must match the parent constructor's parameters. The first argument is slot 19
    // (mapped from R.id.avatarImage) and the second is slot 20 (R.id.avatarVideoCover), cast to
    // PlayerView.
    super(bindingComponent, root, 0
        , (ImageView) bindings[19]
        , (PlayerView) bindings[20]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[18]
        , (ImageView) bindings[4]
        , (ImageView) bindings[9]
        , (ImageView) bindings[5]
        , (ImageView) bindings[21]
        , (ImageView) bindings[6]
        , (ImageView) bindings[15]
        , (ImageView) bindings[16]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[14]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[7]
        , (TextView) bindings[17]
        , (View) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.backgroundView.setTag(null);
    setRootTag(root);
    // Sets the only dirty bit, replacing the all-ones field initializer, so the first
    // executeBindings applies the radius.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      // Accepts any variable id, stores nothing and reports success.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Right after construction the flags are 0x1, so the radius is applied and the flags drop to
    // 0. A later executeBindings without a new invalidateAll does nothing.
    if ((dirtyFlags & 0x1L) != 0) {
        DetailBindingAdaptersKt.commonViewRadius(this.backgroundView, 10);
    }
  }
}
