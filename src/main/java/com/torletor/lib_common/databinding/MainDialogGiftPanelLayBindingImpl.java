/*
 * Resolves MainDialogGiftPanelLayBinding's twenty views from a twenty-slot array built by
 * mapBindings: slot 0 is the root and slots 1 to 19 follow sViewsWithIds. The root is passed to
 * the parent as giftContentLayout, so this class keeps no field of its own for it. Dirty tracking
 * uses a single flag bit: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * tests it, all while holding this object's lock.
 */
package com.torletor.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.R;

public class MainDialogGiftPanelLayBindingImpl extends MainDialogGiftPanelLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nineteen ids sit on slots 1 to 19; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_gift_content, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.giftTabImage, 3);
        sViewsWithIds.put(R.id.ivFirstRechargeSpecial, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.gift_viewPager, 6);
        sViewsWithIds.put(R.id.balanceLayout, 7);
        sViewsWithIds.put(R.id.balanceText, 8);
        sViewsWithIds.put(R.id.giftRecharge, 9);
        sViewsWithIds.put(R.id.balanceRightImage, 10);
        sViewsWithIds.put(R.id.ivFirstCharge, 11);
        sViewsWithIds.put(R.id.sendBg, 12);
        sViewsWithIds.put(R.id.ll_giftPresenterNum, 13);
        sViewsWithIds.put(R.id.giftPresenterNumTv, 14);
        sViewsWithIds.put(R.id.iv_presenter_num_allow, 15);
        sViewsWithIds.put(R.id.giftUseTv, 16);
        sViewsWithIds.put(R.id.bottomLine, 17);
        sViewsWithIds.put(R.id.giftPopupRecycler, 18);
        sViewsWithIds.put(R.id.numberKeyboardLayout, 19);
    }

    public MainDialogGiftPanelLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the nineteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public MainDialogGiftPanelLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in the parent's alphabetical parameter order, so the indices jump:
        // balanceLayout takes slot 7, balanceRightImage slot 10, and giftContentLayout slot 0, the
        // root.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[17]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (com.torletor.lib_common.commonui.widget.NumberKeyboardLayout) bindings[19]
            , (android.view.View) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        // giftContentLayout is the root here, so the root's tag is cleared through this field
        // before setRootTag records the binding on the root.
        this.giftContentLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 after the all-ones field initializer, and asks for the first
        // rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set without storing it; nothing in executeBindings reads a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no observable change reaches the views here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset and no view is written, so a rebind leaves the views as the
            // layout and callers left them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
