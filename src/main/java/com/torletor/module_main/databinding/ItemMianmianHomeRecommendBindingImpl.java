/*
 * Binds an 8-slot view layout, a root ConstraintLayout plus seven id-mapped child views, to a
 * binding object that has no variable-driven updates. The id table tells mapBindings which slot
 * each found view goes into. The second constructor then hands the child slots to the superclass
 * and keeps slot 0 as the root. Dirty state lives in mDirtyFlags under the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings only clears it, so a
 * rebind changes no view.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import com.torletor.module_main.R;

public class ItemMianmianHomeRecommendBindingImpl extends ItemMianmianHomeRecommendBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array mapBindings fills; slot 0 is left for the
     * root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoCover, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.viewOnline, 3);
        sViewsWithIds.put(R.id.ivVideoShow, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.ivMianmianVip, 6);
        sViewsWithIds.put(R.id.tvPrice, 7);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public ItemMianmianHomeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the array length: slot 0 for the root and slots 1 to 7 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemMianmianHomeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order. By the table, slot 6
        // (ivMianmianVip) goes first and slot 1 (videoCover) sixth. A view whose type differs from
        // its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.torletor.lib_common.commonui.widget.FullScreenVideoView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id, ignores the value and always reports it as set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
