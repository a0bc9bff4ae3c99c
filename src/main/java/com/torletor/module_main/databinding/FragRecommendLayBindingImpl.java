/*
 * Concrete binding for frag_recommend_lay. One mapBindings pass locates six views by id plus the
 * LinearLayout root, the six are handed to FragRecommendLayBinding, and the root is kept here. A
 * single dirty flag is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings. That clearing is the only work a pass does, because the layout has no variables
 * or observed fields.
 */
package com.torletor.module_main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class FragRecommendLayBindingImpl extends FragRecommendLayBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 6, and slot 0 is left for the root LinearLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llNearbyLocationHint, 1);
        sViewsWithIds.put(R.id.tvNearbyLocationHintText, 2);
        sViewsWithIds.put(R.id.tvNearbyLocationOpenBtn, 3);
        sViewsWithIds.put(R.id.ivCloseLocationHint, 4);
        sViewsWithIds.put(R.id.smartRefreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FragRecommendLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: six ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragRecommendLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order. For example, ivCloseLocationHint, mapped to 4
        // above, goes first as bindings[4]. A type mismatch at any id throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a pending pass from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released so that the base class scheduling does not run under
        // this monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers both 0x1 and the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
                // No variables: any id is accepted and the value is dropped.
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is zero, so nothing is observed and this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
