/*
 * Concrete binding for the anti-fraud layout. The static table gives each view id a slot,
 * mapBindings fills a 15-slot array from the view tree, and the constructor hands those slots to
 * the parent's fields. The layout has no variables, so a rebind only clears the dirty flag.
 */
package com.torletor.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.R;

public class ActAntiFraudAssessmentBindingImpl extends ActAntiFraudAssessmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indices. Slot 0 is the root and is not listed, so
        // the indices run from 1 to 14 and the array passed to mapBindings holds 15 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.safViewLay, 1);
        sViewsWithIds.put(R.id.tvBack, 2);
        sViewsWithIds.put(R.id.radioGroup1, 3);
        sViewsWithIds.put(R.id.rbQ1A, 4);
        sViewsWithIds.put(R.id.rbQ1B, 5);
        sViewsWithIds.put(R.id.radioGroup2, 6);
        sViewsWithIds.put(R.id.rbQ2A, 7);
        sViewsWithIds.put(R.id.rbQ2B, 8);
        sViewsWithIds.put(R.id.radioGroup3, 9);
        sViewsWithIds.put(R.id.rbQ3A, 10);
        sViewsWithIds.put(R.id.rbQ3B, 11);
        sViewsWithIds.put(R.id.bsaAntiFraudBottom, 12);
        sViewsWithIds.put(R.id.tvSubmit, 13);
        sViewsWithIds.put(R.id.tvBottomTip, 14);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActAntiFraudAssessmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActAntiFraudAssessmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot numbers link views to fields. For example, safeAreaLayout takes bindings[1],
        // the view with R.id.safViewLay, and submit takes bindings[13], from R.id.tvSubmit.
        super(bindingComponent, root, 0
            , (com.torletor.lib_base.exter.ui.BottomSafeAreaLayout) bindings[12]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the layout root. Its tag is cleared, then root is tagged with this binding so
        // a later lookup from the view returns this instance.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The long flag is written under the instance lock because long writes are not atomic
        // without it. hasPendingBindings and executeBindings take the same lock.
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
        // The layout has no variables, so every id is accepted and ignored, and the method always
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the parent, so nothing is observed and no change can
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole rebind, and afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
