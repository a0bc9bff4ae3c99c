/*
 * Fills the ActPhoneCodeLoginBinding fields from a ConstraintLayout-rooted layout with 24
 * id-bearing views. These include two EditText inputs, a country-code label and a
 * SafeAreaLinearLayout top bar. The two-argument constructor has mapBindings fill 25 slots using
 * sViewsWithIds. The three-argument constructor casts each slot to its widget type and hands it to
 * the base constructor. With no variables or observables, the binding cycle only sets and clears
 * the 0x1 dirty bit.
 */
package com.torletor.module_login.databinding;

import android.view.View;

import com.torletor.module_login.R;

public class ActPhoneCodeLoginBindingImpl extends ActPhoneCodeLoginBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids occupy slots 1 to 24. Slot 0 is the root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llProtocol, 1);
        sViewsWithIds.put(R.id.topBarLayout, 2);
        sViewsWithIds.put(R.id.tvBack, 3);
        sViewsWithIds.put(R.id.tvTopTitle, 4);
        sViewsWithIds.put(R.id.conTitleLay, 5);
        sViewsWithIds.put(R.id.tvHello, 6);
        sViewsWithIds.put(R.id.flTitleLay, 7);
        sViewsWithIds.put(R.id.conChooseLay, 8);
        sViewsWithIds.put(R.id.tvCodeLogin, 9);
        sViewsWithIds.put(R.id.tvPwdLogin, 10);
        sViewsWithIds.put(R.id.cardInputContainer, 11);
        sViewsWithIds.put(R.id.conInputPhoneLay, 12);
        sViewsWithIds.put(R.id.tvCountryCode, 13);
        sViewsWithIds.put(R.id.vPhoneDivider, 14);
        sViewsWithIds.put(R.id.etPhoneNum, 15);
        sViewsWithIds.put(R.id.ivClearPhone, 16);
        sViewsWithIds.put(R.id.tvCodeFieldLabel, 17);
        sViewsWithIds.put(R.id.conInputCodeLay, 18);
        sViewsWithIds.put(R.id.etCodeNum, 19);
        sViewsWithIds.put(R.id.tvSendSms, 20);
        sViewsWithIds.put(R.id.tvLogin, 21);
        sViewsWithIds.put(R.id.conMenuLay, 22);
        sViewsWithIds.put(R.id.tvUserRegister, 23);
        sViewsWithIds.put(R.id.tvCodePwd, 24);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActPhoneCodeLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the highest slot, which is 24 for tvCodePwd.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActPhoneCodeLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order differs from slot order. It starts with cardInputContainer
        // (slot 11) and conChooseLay (slot 8), and ends with vPhoneDivider (slot 14). A wrong
        // index would hand a field the wrong view or throw ClassCastException. llProtocol (slot 1)
        // is cast only to View.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[1]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root needs no tag once mapBindings has located it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the first rebind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just bit 0x1, the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Asks the ViewDataBinding base class to schedule executeBindings rather than running it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything, because no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
