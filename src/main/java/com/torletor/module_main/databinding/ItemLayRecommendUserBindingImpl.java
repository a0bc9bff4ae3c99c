/*
 * Fills the recommended-user item binding from a 5-slot array and, on the first rebind, passes the
 * avatar ImageView and 10 to commonViewRadius. The root and the avatar sit in slots 0 and 1
 * without id entries, while conItemImgLay, ivCheckIcon and tvUserName are registered by id in
 * slots 2 to 4. With no variables, 0x1L is the only dirty bit, and invalidateAll sets it.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

public class ItemLayRecommendUserBindingImpl extends ItemLayRecommendUserBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots start at 2 because slots 0 and 1 go to the root and ivUserAvatar, which
        // mapBindings finds by binding tag.
        sViewsWithIds.put(R.id.conItemImgLay,2);
        sViewsWithIds.put(R.id.ivCheckIcon,3);
        sViewsWithIds.put(R.id.tvUserName,4);
    }

    public ItemLayRecommendUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemLayRecommendUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second argument, bindings[0], is the root LinearLayout. The fourth, bindings[1], is
        // the avatar.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        // Tags are cleared on exactly the two views located by tag: the root and the avatar.
        this.ivUserAvatar.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. A later pass with flags 0 skips it, so the radius call
        // happens once per full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt.commonViewRadius(this.ivUserAvatar, 10);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
