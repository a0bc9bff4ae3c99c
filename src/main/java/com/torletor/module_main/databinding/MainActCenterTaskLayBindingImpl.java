/*
 * Builds the main_act_center_task_lay binding from its inflated views. The viewIdMap table gives
 * each of 19 child ids a slot from 1 to 19, and mapBindings fills a 20-slot array. The second
 * constructor casts those slots into the superclass fields and keeps slot 0, a ConstraintLayout,
 * as rootLayout. No variables or observable fields are bound: setVariable accepts anything,
 * onFieldChange reports no change, and executeBindings just clears the lock-guarded mDirtyFlags
 * that invalidateAll sets and hasPendingBindings reads.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import com.torletor.module_main.R;

public class MainActCenterTaskLayBindingImpl extends MainActCenterTaskLayBinding {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final android.util.SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.rlTitleLay, 1);
        viewIdMap.put(R.id.tvTitleBack, 2);
        viewIdMap.put(R.id.tvTitleRight, 3);
        viewIdMap.put(R.id.nsvTaskCenter, 4);
        viewIdMap.put(R.id.llNewsLay, 5);
        viewIdMap.put(R.id.tvNewSectionTitle, 6);
        viewIdMap.put(R.id.tvNewProgressBadge, 7);
        viewIdMap.put(R.id.newRecyclerView, 8);
        viewIdMap.put(R.id.llDefLay, 9);
        viewIdMap.put(R.id.tvDailySectionTitle, 10);
        viewIdMap.put(R.id.tvDailyProgressBadge, 11);
        viewIdMap.put(R.id.llTaskBoxLay, 12);
        viewIdMap.put(R.id.tvVitTitleDay, 13);
        viewIdMap.put(R.id.progressDay, 14);
        viewIdMap.put(R.id.dayRecyclerView, 15);
        viewIdMap.put(R.id.tvVitTitleWeek, 16);
        viewIdMap.put(R.id.progressWeek, 17);
        viewIdMap.put(R.id.weekRecyclerView, 18);
        viewIdMap.put(R.id.defRecyclerView, 19);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MainActCenterTaskLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the root in slot 0 plus the 19 table slots; a table slot at or above this size
        // would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
    }
    public MainActCenterTaskLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange always returning
        // false. The arguments follow the superclass parameter order: slot 15 (dayRecyclerView by
        // the table) comes first, slot 19 (defRecyclerView) second, and so on down to slot 18
        // (weekRecyclerView) last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is set, so the rebind it asks for sees the new
        // value.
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
        // Any variable id is reported as set, and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
