/*
 * Fills the ActUserRegisterBinding fields from a ConstraintLayout-rooted layout and, unlike a
 * binding with no expressions, applies one bound value: a radius of 10 on the view held in
 * mboundView1. mapBindings fills 20 slots. Slot 0 is the root, slot 1 is a view with no id that
 * executeBindings writes to, and slots 2 to 19 hold the ids from sViewsWithIds. The constructor
 * casts the slots into the base fields, keeps slots 0 and 1 locally, and calls invalidateAll. The
 * 0x1 bit this sets makes the next executeBindings call commonViewRadius.
 */
package com.torletor.module_login.databinding;

import android.view.View;

import com.torletor.module_login.R;

public class ActUserRegisterBindingImpl extends ActUserRegisterBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids start at slot 2 because slots 0 and 1 are taken by the root and the view without
        // an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvBack, 2);
        sViewsWithIds.put(R.id.conTitleLay, 3);
        sViewsWithIds.put(R.id.conInputPhoneLay, 4);
        sViewsWithIds.put(R.id.etPhoneNum, 5);
        sViewsWithIds.put(R.id.conSexLay, 6);
        sViewsWithIds.put(R.id.rgSex, 7);
        sViewsWithIds.put(R.id.rbMale, 8);
        sViewsWithIds.put(R.id.rbFemale, 9);
        sViewsWithIds.put(R.id.conInputCodeLay, 10);
        sViewsWithIds.put(R.id.etCodeNum, 11);
        sViewsWithIds.put(R.id.tvGetCode, 12);
        sViewsWithIds.put(R.id.conInputPwLay, 13);
        sViewsWithIds.put(R.id.etLoginPw, 14);
        sViewsWithIds.put(R.id.ivPswVisibility, 15);
        sViewsWithIds.put(R.id.conInputPwAgainLay, 16);
        sViewsWithIds.put(R.id.etLoginPwAgain, 17);
        sViewsWithIds.put(R.id.tvRegister, 18);
        sViewsWithIds.put(R.id.tvHaveAccount, 19);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Held here rather than in the base class because it has no id. It is the target of the radius
     * call.
     */
    public final android.view.View mboundView1;

    public ActUserRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the two slots without ids plus the 18 id slots, 2 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActUserRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's alphabetical order: conInputCodeLay from slot 10
        // first and tvRegister from slot 18 last. rbFemale (slot 9) precedes rbMale (slot 8).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        // Clears the tag that mapBindings used to find this view without an id.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, because the scheduled rebind reads mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag that executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever the radius has not yet been applied since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The radius is a constant, so no observed field can change it.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a concurrent invalidateAll after this block
        // leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor, dirtyFlags is 0x1 and 0x1 & 0x1 is nonzero, so the
        // radius is applied once. A later executeBindings with no invalidateAll sees 0 and skips
        // it.
        if ((dirtyFlags & 0x1L) != 0) {
                // The constant 10 is passed on every full rebind, and commonViewRadius decides how
                // it is applied to the view.
                com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonViewRadius(this.mboundView1, 10);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
