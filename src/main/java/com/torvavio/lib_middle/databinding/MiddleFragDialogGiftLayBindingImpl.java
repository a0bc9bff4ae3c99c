/*
 * Locates each view of the gift dialog through a static id-to-slot table, casts the filled slots
 * to their declared types and passes them to the parent constructor. Slot order and constructor
 * order differ, so each cast names its slot explicitly. The layout has no variables, so the dirty
 * flag is the only state: the constructor sets it and executeBindings clears it.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MiddleFragDialogGiftLayBindingImpl extends MiddleFragDialogGiftLayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen ids fill slots 1 to 18 and slot 0 is the root FrameLayout, giving 19 slots. The
        // giftTitleText id takes slot 9, which the constructor passes as titleText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.dialogLayout, 1);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.tabLayout, 2);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.coinIcon, 3);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.nextIcon, 4);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.divider, 5);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.giftPager, 6);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.confirmText, 7);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.prevIcon, 8);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.giftTitleText, 9);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.closeIcon, 10);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.emptyView, 11);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.tabContainer, 12);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.balanceText, 13);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.bannerIcon, 14);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.sendIcon, 15);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.dimBackground, 16);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.giftList, 17);
        sViewsWithIds.put(com.torvavio.lib_middle.ResourceIds.Id.keyboardLayout, 18);
    }

    public MiddleFragDialogGiftLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 here must cover every slot used in the table, from 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public MiddleFragDialogGiftLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: the closeIcon id maps to 10, so bindings[10] is cast to ImageView and
        // becomes closeIcon, the first constructor argument. If a slot number changes in the
        // table, the matching cast must change too, or a ClassCastException or a wrong view
        // follows.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.torletor.lib_common.commonui.widget.NumberKeyboardLayout) bindings[18]
            , (android.view.View) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The root's tag is cleared, then this binding is stored on the root, and invalidateAll
        // sets the flag to 0x1 and requests a rebind.
        this.giftContainer.setTag(null);
        setRootTag(root);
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
        // Reads the flag under the lock that guards all its writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, since there are no expressions to evaluate.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
