/*
 * Concrete binding for the complete-info layout. sViewsWithIds gives 37 view ids the slots 1 to
 * 37, mapBindings walks the view tree into a 38-slot array, and the constructor casts each slot
 * into the matching parent field. No variables or observed fields exist, so rebinding only sets
 * and clears one dirty flag under the instance lock.
 */
package com.torletor.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_login.R;

public class ActCompleteInfoBindingImpl extends ActCompleteInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the layout's view order, not the field order. For example,
        // R.id.scrollContent is 3 and R.id.tvBottomTip is the highest at 37, so the array holds 38
        // entries with the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.safViewLay, 1);
        sViewsWithIds.put(R.id.tvBack, 2);
        sViewsWithIds.put(R.id.scrollContent, 3);
        sViewsWithIds.put(R.id.llGiftBanner, 4);
        sViewsWithIds.put(R.id.tvGiftBannerText, 5);
        sViewsWithIds.put(R.id.conHeadLay, 6);
        sViewsWithIds.put(R.id.ivUserHead, 7);
        sViewsWithIds.put(R.id.tvChangeAvatarBtn, 8);
        sViewsWithIds.put(R.id.tvUploadHeadTip, 9);
        sViewsWithIds.put(R.id.tvAutoFillTip, 10);
        sViewsWithIds.put(R.id.consGenderLay, 11);
        sViewsWithIds.put(R.id.tvGenderTitle, 12);
        sViewsWithIds.put(R.id.vGenderM, 13);
        sViewsWithIds.put(R.id.ivGenderM, 14);
        sViewsWithIds.put(R.id.tvGenderM, 15);
        sViewsWithIds.put(R.id.vGenderW, 16);
        sViewsWithIds.put(R.id.ivGenderW, 17);
        sViewsWithIds.put(R.id.tvGenderW, 18);
        sViewsWithIds.put(R.id.tvNc, 19);
        sViewsWithIds.put(R.id.conInputNcLay, 20);
        sViewsWithIds.put(R.id.ivNickIcon, 21);
        sViewsWithIds.put(R.id.etNickName, 22);
        sViewsWithIds.put(R.id.tvRandomName, 23);
        sViewsWithIds.put(R.id.tvSr, 24);
        sViewsWithIds.put(R.id.conInputSrLay, 25);
        sViewsWithIds.put(R.id.ivBirthIcon, 26);
        sViewsWithIds.put(R.id.tvBirth, 27);
        sViewsWithIds.put(R.id.tvAgeTag, 28);
        sViewsWithIds.put(R.id.tvEditBirthBtn, 29);
        sViewsWithIds.put(R.id.tvToggleInvite, 30);
        sViewsWithIds.put(R.id.consInviteCodeLay, 31);
        sViewsWithIds.put(R.id.etInviteCode, 32);
        sViewsWithIds.put(R.id.conBindPhoneOptional, 33);
        sViewsWithIds.put(R.id.tvBindPhoneTitle, 34);
        sViewsWithIds.put(R.id.bottomActionLay, 35);
        sViewsWithIds.put(R.id.tvSubmit, 36);
        sViewsWithIds.put(R.id.tvBottomTip, 37);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActCompleteInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 38 must stay one more than the largest slot in sViewsWithIds, or the
        // highest-numbered view would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public ActCompleteInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot its id was given. bottomActionLayout takes
        // bindings[35] (R.id.bottomActionLay), genderMLayout takes bindings[13] (R.id.vGenderM)
        // and nickNameInput takes bindings[22] (R.id.etNickName). A wrong index either fails the
        // cast at runtime or binds a neighbour of the same type without any error.
        super(bindingComponent, root, 0
            , (com.torletor.lib_base.exter.ui.BottomSafeAreaLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, then root is tagged with this
        // binding so the view leads back to this instance.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The long flag is written under the lock because long writes are not atomic otherwise.
        // The value 1 is the one dirty bit this layout uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, since the field starts at -1
        // and invalidateAll sets it to 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted without being stored and the method
        // always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were given to the parent, so nothing is observed and no change can
        // request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a rebind does here. After that, hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
