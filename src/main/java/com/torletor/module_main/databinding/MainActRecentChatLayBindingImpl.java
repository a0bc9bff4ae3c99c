/*
 * Binds the recent-chat screen's view tree to typed fields. A static table maps each view id to a
 * slot in an array that mapBindings fills by walking the inflated layout, and the second
 * constructor casts each slot and hands it to the base binding's constructor. The binding carries
 * no variables or expressions, so its rebind cycle only tracks a single dirty bit. The constructor
 * calls invalidateAll, which sets the bit and schedules a rebind, and executeBindings later just
 * clears it.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActRecentChatLayBindingImpl extends MainActRecentChatLayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes. Slot 0 is left for the root, so ids use 1
        // through 13, which matches the array size of 14 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBarPlaceholder, 1);
        sViewsWithIds.put(R.id.tvBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvOnlineFilter, 4);
        sViewsWithIds.put(R.id.switchOnline, 5);
        sViewsWithIds.put(R.id.llSortOption, 6);
        sViewsWithIds.put(R.id.tvSortType, 7);
        sViewsWithIds.put(R.id.ivSortArrow, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.llEmptyView, 10);
        sViewsWithIds.put(R.id.llSortMenu, 11);
        sViewsWithIds.put(R.id.tvSortByTime, 12);
        sViewsWithIds.put(R.id.tvSortByIntimacy, 13);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public MainActRecentChatLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order and argument order differ, because the base constructor takes views in its own
     * parameter order. For example, R.id.tvSortType maps to slot 7, and bindings[7] is cast to
     * TextView as the twelfth view argument. A view whose layout class does not match its cast
     * here fails with ClassCastException when the binding is built.
     */
    public MainActRecentChatLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root, leaving the tag free; setRootTag
        // then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the dirty bit is set and a rebind is queued only after every view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with a single bit; any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local fields, so no observed change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty bit, since there are no expressions to evaluate;
        // hasPendingBindings returns false afterward until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
