/*
 * Supplies the concrete binding for the WebView layout. It maps top_view and web_view to slots 1
 * and 2 of a three-element array and keeps slot 0 as the root ConstraintLayout. It holds no
 * variables or observed fields, so the dirty flag is its only state. invalidateAll sets that flag
 * and executeBindings clears it.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActRealPersonFaceidWebLayBindingImpl extends UserActRealPersonFaceidWebLayBinding  {

    public static final IncludedLayouts includes = null;
    // Maps view ids to their index in the bindings array
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(MineCenterResources.id.top_view, 1);
        // Slot 0 is the root, so the two ids take 1 and 2.
        viewIdMap.put(MineCenterResources.id.web_view, 2);
    }
    public final ConstraintLayout rootLayout;

    public UserActRealPersonFaceidWebLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the two mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    public UserActRealPersonFaceidWebLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is cast to WebView; if web_view stops being a WebView in the layout, this
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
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
