/*
 * Builds the concrete binding for user_act_decoration_mall. The id table assigns slots 1 to 6,
 * mapBindings fills a 7-slot array with the root in slot 0, and the constructor casts each slot to
 * its field type. The root is kept as a SafeAreaLinearLayout in mboundView0. The dirty-flag cycle
 * runs without updating any view because the layout has no variables.
 */
package com.torletor.module_minecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torletor.module_minecenter.MineCenterResources;

public class UserActDecorationMallLayBindingImpl extends UserActDecorationMallLayBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MineCenterResources.id.top_bar, 1);
        sViewsWithIds.put(MineCenterResources.id.image_view, 2);
        sViewsWithIds.put(MineCenterResources.id.money_bao, 3);
        sViewsWithIds.put(MineCenterResources.id.web_view, 4);
        sViewsWithIds.put(MineCenterResources.id.view_line, 5);
        // The id mall_frame_layout lands in slot 6, which the constructor passes as the
        // frameLayout argument, so the field name does not follow this id.
        sViewsWithIds.put(MineCenterResources.id.mall_frame_layout, 6);
    }
    @NonNull
    public final com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout mboundView0;

    public UserActDecorationMallLayBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots: the root at 0 plus six ids. The count must be larger than the highest slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public UserActDecorationMallLayBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Slot 0 must be a SafeAreaLinearLayout; otherwise this cast throws ClassCastException.
        this.mboundView0 = (com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Returns true until executeBindings sets the flag back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Resetting to zero is the whole pass, since there are no bound expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
