/*
 * Binds a tip layout of a top view, a head image and a title text, and runs a rebinding cycle that
 * sets no values. The two-argument constructor fills an object array from the inflated tree using
 * viewIdMap and hands it to the three-argument constructor. That constructor passes indices 1 to 3
 * up to the parent and keeps index 0 as the root. invalidateAll then marks the binding dirty and
 * asks for a rebind, and executeBindings only clears that mark.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActRealNameChuanglanTipLayBindingImpl extends UserActRealNameChuanglanTipLayBinding  {

    public static final IncludedLayouts includes = null;
    // Maps view ids to their index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 is reserved for the root, so these three ids take slots 1 to 3.
        viewIdMap.put(MineCenterResources.id.top_view, 1);
        viewIdMap.put(MineCenterResources.id.head_image, 2);
        viewIdMap.put(MineCenterResources.id.title_text, 3);
    }
    public final ConstraintLayout rootLayout;

    public UserActRealNameChuanglanTipLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 4 is the three mapped ids plus the root slot; an id added to viewIdMap needs
        // this count raised with it, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    public UserActRealNameChuanglanTipLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Runs after the mDirtyFlags initializer has set every bit, so it lowers the flags to 0x1
        // and schedules the first pass.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
