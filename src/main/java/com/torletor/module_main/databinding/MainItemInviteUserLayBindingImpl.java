/*
 * Concrete binding for the invite user item, whose root is a LinearLayout: it maps the five named
 * views into the parent's fields, binds no data, and records only whether a rebind is pending.
 * Construction fills a six-slot array, registers the binding on the root, and calls invalidateAll;
 * executeBindings then resets the flag under the instance lock.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

public class MainItemInviteUserLayBindingImpl extends MainItemInviteUserLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Any nonzero value means pending; invalidateAll sets it to 1 and executeBindings back to 0.
     */
    public long dirtyFlags = -1L;

    public MainItemInviteUserLayBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // Slot 0 is the root; slots 1 to 5 follow the id table below, e.g. R.id.tvItemDesc maps to
        // slot 5 and R.id.tvItemNum to slot 1, which the next constructor passes as itemDescText
        // and itemNumText.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MainItemInviteUserLayBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        super(bindingComponent, root, 0, (CircleImageView) bindings[2], (TextView) bindings[5],
                (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings read; setRootTag then stores this binding
        // on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound in this layout; only the dirty flag is cleared.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvItemNum, 1);
        sViewsWithIds.put(R.id.civUserHead, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.tvUserNumber, 4);
        sViewsWithIds.put(R.id.tvItemDesc, 5);
    }

}
