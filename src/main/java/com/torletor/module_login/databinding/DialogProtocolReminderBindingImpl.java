/*
 * Concrete binding for dialog_protocol_reminder with the FrameLayout root and six tagged child
 * views, and no bound data. The static id map tells mapBindings which slot each view fills in a
 * seven-entry array, and the constructor passes the slots to the parent. mDirtyFlags is the only
 * changing state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads
 * it.
 */
package com.torletor.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.R;

public class DialogProtocolReminderBindingImpl extends DialogProtocolReminderBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Index 0 is the root, so the child ids take 1 through 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llProtocolContainer, 1);
    sViewsWithIds.put(R.id.tvUserAgreement, 2);
    sViewsWithIds.put(R.id.tvPrivacyPolicy, 3);
    sViewsWithIds.put(R.id.tvCarrierAgreement, 4);
    sViewsWithIds.put(R.id.btnAgree, 5);
    sViewsWithIds.put(R.id.btnCancel, 6);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  public DialogProtocolReminderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is one root slot plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public DialogProtocolReminderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: tvCarrierAgreement maps to 4 and btnCancel to 6, so bindings[4] and bindings[6]
    // fill those parameters.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Drops the inflation tag from the root, then setRootTag stores this binding there for later
    // lookup from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overrides the all-ones initial value with 0x1, so there is one pending rebind after
        // construction.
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
    // Any variableId reports success and the value is dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so this never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view reads data, so a rebind only clears the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
