/*
 * Concrete binding for main_item_reconnend_user_top_lay. It gathers the root and three views into
 * an array once, hands the three to the abstract parent, and keeps the root LinearLayout in
 * mboundView0. The id table, the slot count and the casts must stay in step. The dirty flag has no
 * variables to track, so it only marks whether the rebind scheduled by invalidateAll is still
 * pending.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainItemReconnendUserTopLayBindingImpl extends MainItemReconnendUserTopLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 feeds avatarImage, slot 2 feeds onlineStatus and slot 3 feeds nameText. So, for
        // example, the view with id tvUName ends up in nameText.
        sViewsWithIds.put(R.id.civUHead, 1);
        sViewsWithIds.put(R.id.ivUOnline, 2);
        sViewsWithIds.put(R.id.tvUName, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public MainItemReconnendUserTopLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MainItemReconnendUserTopLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torletor.lib_common.commonui.widget.custom.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root LinearLayout. Its layout tag is cleared before setRootTag stores this
        // binding on it, and invalidateAll then schedules the first rebind.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero flag under the lock, then asks ViewDataBinding to schedule
                // executeBindings.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
