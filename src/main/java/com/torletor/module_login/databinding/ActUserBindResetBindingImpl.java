/*
 * Fills the ActUserBindResetBinding fields from a ConstraintLayout-rooted layout with 20
 * id-bearing views. The first constructor maps the hierarchy into 21 slots through sViewsWithIds.
 * The second casts each slot to its widget type and passes the views to the base constructor in
 * its alphabetical parameter order. It then untags the root and requests the first rebind. With no
 * variables or observed fields, mDirtyFlags carries one bit, raised by invalidateAll and dropped
 * by executeBindings.
 */
package com.torletor.module_login.databinding;

import android.view.View;

import com.torletor.module_login.R;

public class ActUserBindResetBindingImpl extends ActUserBindResetBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot, from topHeader at 1 through tvCommit at 20. Slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 1);
        sViewsWithIds.put(R.id.llBindHeader, 2);
        sViewsWithIds.put(R.id.tvBindMainTitle, 3);
        sViewsWithIds.put(R.id.tvBindReset, 4);
        sViewsWithIds.put(R.id.cardBindContainer, 5);
        sViewsWithIds.put(R.id.conInputPhoneLay, 6);
        sViewsWithIds.put(R.id.tvAreaCode, 7);
        sViewsWithIds.put(R.id.vAreaDivider, 8);
        sViewsWithIds.put(R.id.etPhoneNum, 9);
        sViewsWithIds.put(R.id.ivClearPhone, 10);
        sViewsWithIds.put(R.id.conInputCodeLay, 11);
        sViewsWithIds.put(R.id.tvCodeLabel, 12);
        sViewsWithIds.put(R.id.etCodeNum, 13);
        sViewsWithIds.put(R.id.tvSendCode, 14);
        sViewsWithIds.put(R.id.conInputPwLay, 15);
        sViewsWithIds.put(R.id.etLoginPw, 16);
        sViewsWithIds.put(R.id.ivPswVisibility, 17);
        sViewsWithIds.put(R.id.conInputPwAgainLay, 18);
        sViewsWithIds.put(R.id.etLoginPwAgain, 19);
        sViewsWithIds.put(R.id.tvCommit, 20);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActUserBindResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is the root slot plus the 20 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActUserBindResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the base parameters: slot 5 (cardBindContainer) comes first and
        // slot 8 (vAreaDivider) last. topHeader (slot 1) and vAreaDivider are cast only to View.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's marker tag is no longer needed once its slot is filled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after all assignments, so no rebind can observe unset fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is this binding's only flag and means rebind everything.
                mDirtyFlags = 0x1L;
        }
        // Leaves executeBindings to the base class's scheduling rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that guards every write to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id, because no variables exist to be set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no expression results to push to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
