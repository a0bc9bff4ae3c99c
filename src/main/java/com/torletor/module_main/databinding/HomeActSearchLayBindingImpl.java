/*
 * Binds the search screen layout to typed view fields. The public constructor has mapBindings
 * collect the root and eleven id-registered views into a 12-slot array, and the second constructor
 * casts each slot into the parent's fields. The layout has no variables or observable fields, so
 * the rebind cycle only sets one dirty bit in invalidateAll and clears it in executeBindings
 * without touching any view. Every read and write of mDirtyFlags happens inside
 * synchronized(this), so hasPendingBindings sees a consistent value.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class HomeActSearchLayBindingImpl extends HomeActSearchLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the slot index in the bindings array that mapBindings fills for that view
        // id. Slot 0 is kept for the root, so the indices run from 1 to 11 with no gaps.
        sViewsWithIds.put(R.id.iv_search_back,1);
        sViewsWithIds.put(R.id.et_search,2);
        sViewsWithIds.put(R.id.tv_cancel_search,3);
        sViewsWithIds.put(R.id.ll_home_recommend,4);
        sViewsWithIds.put(R.id.rv_home_recommend,5);
        sViewsWithIds.put(R.id.ll_home_history,6);
        sViewsWithIds.put(R.id.tv_search_history,7);
        sViewsWithIds.put(R.id.iv_search_delete,8);
        sViewsWithIds.put(R.id.search_flowlayout,9);
        sViewsWithIds.put(R.id.tv_not_search_data,10);
        sViewsWithIds.put(R.id.rv_search,11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public HomeActSearchLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the eleven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public HomeActSearchLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing observable is tracked. The casts follow the
        // parent constructor's parameter order, not slot order, so bindings[2], the EditText,
        // comes first. Swapping two arguments of the same type would still compile but would bind
        // the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs. Until this call, mDirtyFlags still
        // holds its all-ones initial value.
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
            return mDirtyFlags != 0;
        }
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
            // There are no expressions to evaluate, so a pass only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
