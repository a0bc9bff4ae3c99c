/*
 * Binds a ConstraintLayout-rooted layout to typed view fields and sets its guideline through a
 * shared adapter. The second constructor receives the slot array that mapBindings fills. It passes
 * the views to the superclass and marks the binding dirty, so the next executeBindings call
 * consumes the dirty bits under the lock that invalidateAll and hasPendingBindings share. With no
 * variables or observed fields, only invalidation makes the adapter run.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class MainActDynamicIssuedLayBindingImpl extends MainActDynamicIssuedLayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot in the array that mapBindings returns. Slots 0 (root) and 1
        // (guideline) are absent here and are filled from binding tags.
        sViewsWithIds.put(R.id.topHeaderBg, 2);
        sViewsWithIds.put(R.id.communityTitle, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.scrollContent, 6);
        sViewsWithIds.put(R.id.llContentContainer, 7);
        sViewsWithIds.put(R.id.editInput, 8);
        sViewsWithIds.put(R.id.tvCommunityInputnum, 9);
        sViewsWithIds.put(R.id.tvMediaCount, 10);
        sViewsWithIds.put(R.id.tvMediaRuleHint, 11);
        sViewsWithIds.put(R.id.imgRecyclerview, 12);
        sViewsWithIds.put(R.id.llBottomBar, 13);
        sViewsWithIds.put(R.id.tvIssued, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MainActDynamicIssuedLayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, indices 0 to 14, which is one past the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public MainActDynamicIssuedLayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. The 0
        // declares no observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The lookup tags on root and guideline are cleared before setRootTag records this binding
        // on root.
        this.rootLayout.setTag(null);
        this.guideline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing inside the lock means an invalidation that lands mid-pass
            // sets a fresh bit for the next pass instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs when bit 0x1 is set, which is the bit invalidateAll writes; the value passed is
            // always null.
            com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonGuidelineBegin(this.guideline, null);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
