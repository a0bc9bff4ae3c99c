/*
 * Builds the group greeting binding by mapping the inflated tree into 40 slots, passing 39 of them
 * to the parent constructor and keeping the root ConstraintLayout from slot 0. sViewsWithIds sends
 * 38 view ids to slots 2 to 39. Slot 1, the guideline passed up as guide, has no entry in that
 * table and is found by its binding tag instead, which is why its tag is cleared afterwards. The
 * view model is accepted through setVariable and stored, and 0x2 is the only dirty bit set or
 * read.
 */
package com.torletor.module_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_chat.R;

import unnamed.BR;

public class ChatActGroupGreetingBindingImpl extends ChatActGroupGreetingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.msgLine goes to slot 2, which the constructor passes up as msgLine,
        // and R.id.top_icon goes to slot 4, passed up as msgSendIcon.
        sViewsWithIds.put(R.id.msgLine, 2);
        sViewsWithIds.put(R.id.group1, 3);
        sViewsWithIds.put(R.id.top_icon, 4);
        sViewsWithIds.put(R.id.nickNamCenter, 5);
        sViewsWithIds.put(R.id.introduce, 6);
        sViewsWithIds.put(R.id.msgLine2, 7);
        sViewsWithIds.put(R.id.group, 8);
        sViewsWithIds.put(R.id.rightAvatarCL, 9);
        sViewsWithIds.put(R.id.title1, 10);
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.nickNamLeft, 12);
        sViewsWithIds.put(R.id.smallText, 13);
        sViewsWithIds.put(R.id.dynamicList, 14);
        sViewsWithIds.put(R.id.levelCenter, 15);
        sViewsWithIds.put(R.id.textSmall, 16);
        sViewsWithIds.put(R.id.textRight, 17);
        sViewsWithIds.put(R.id.dynamicListStub, 18);
        sViewsWithIds.put(R.id.gifts1, 19);
        sViewsWithIds.put(R.id.avatar1, 20);
        sViewsWithIds.put(R.id.level, 21);
        sViewsWithIds.put(R.id.giftInc, 22);
        sViewsWithIds.put(R.id.avatar3, 23);
        sViewsWithIds.put(R.id.smallIcon, 24);
        sViewsWithIds.put(R.id.gifts2, 25);
        sViewsWithIds.put(R.id.avatar4, 26);
        sViewsWithIds.put(R.id.leftAvatarCL, 27);
        sViewsWithIds.put(R.id.title, 28);
        sViewsWithIds.put(R.id.bigIcon2, 29);
        sViewsWithIds.put(R.id.emotionInc, 30);
        sViewsWithIds.put(R.id.avatar2, 31);
        sViewsWithIds.put(R.id.levelLeft, 32);
        sViewsWithIds.put(R.id.noticeLayout, 33);
        sViewsWithIds.put(R.id.levelRight, 34);
        sViewsWithIds.put(R.id.bottom, 35);
        sViewsWithIds.put(R.id.bigIcon1, 36);
        sViewsWithIds.put(R.id.msgEdit, 37);
        sViewsWithIds.put(R.id.nickNam, 38);
        sViewsWithIds.put(R.id.nickNamRight, 39);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatActGroupGreetingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 slots: the root in 0, guide in 1, and the 38 id-mapped views in 2 to 39.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    public ChatActGroupGreetingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order; guide comes from slot 1 near
        // the middle of the list.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[37]
            , (View) bindings[2]
            , (View) bindings[7]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[20]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[31]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[23]
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[26]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping marker on the root; guide gets the same treatment next.
        this.mboundView0.setTag(null);
        this.guide.setTag(null);
        setRootTag(root);
        // Runs last so the dirty bit and the rebind request are set only after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ViewModel ViewModel) {
        this.viewModel = ViewModel;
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
        // After construction mDirtyFlags is 0x2, so the first pass computes 0x2 & 0x2 = 0x2 and
        // calls the adapter with guide and null. Later passes with no new invalidation see 0 and
        // skip it.
        if ((dirtyFlags & 0x2L) != 0) {
                    DetailBindingAdaptersKt.commonGuidelineBegin(this.guide, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
