/*
 * Wires the clickable areas of the child head layout to a HomeChildViewModule. The constructor
 * takes views from an 8-slot bindings array and builds four ItemClickListener objects, each with
 * this class as callback and one of the numbers 1 to 4. The first full rebind attaches these
 * listeners to views. onItemClick maps its id to showToast with the same number, on whatever view
 * module is set when the click happens, so swapping the view module needs no view update.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

import unnamed.BR;

public class ItemLayHomeChildHeadBindingImpl extends ItemLayHomeChildHeadBinding implements unnamed.ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the three ivTopMum views are found by id, in slots 5 to 7. Slots 0 to 4 hold views
        // that mapBindings finds by their binding tags, which is why those views get setTag(null)
        // below.
        sViewsWithIds.put(R.id.ivTopMum1,5);
        sViewsWithIds.put(R.id.ivTopMum2,6);
        sViewsWithIds.put(R.id.ivTopMum3,7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutTopMum1;
    @NonNull
    public final android.widget.LinearLayout layoutTopMum2;
    @NonNull
    public final android.widget.LinearLayout layoutTopMum3;
    @NonNull
    public final android.widget.LinearLayout layoutTopMum4;
    // listeners
    public final android.view.View.OnClickListener clickListener3;
    /**
     * Each listener is created once in the constructor and reused across rebinds. Each is built
     * with one of the numbers 1 to 4 that onItemClick switches on.
     */
    public final android.view.View.OnClickListener clickListener4;
    public final android.view.View.OnClickListener clickListener1;
    public final android.view.View.OnClickListener clickListener2;

    public ItemLayHomeChildHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: four LinearLayouts (slot 0 is the root), the background ImageView in slot 4 and
        // the three id-registered ImageViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemLayHomeChildHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's order ivTopMum1, ivTopMum2, ivTopMum3, ivTopMumBg,
        // which maps to slots 5, 6, 7, 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        this.ivTopMumBg.setTag(null);
        this.layoutTopMum1 = (android.widget.LinearLayout) bindings[0];
        this.layoutTopMum1.setTag(null);
        this.layoutTopMum2 = (android.widget.LinearLayout) bindings[1];
        this.layoutTopMum2.setTag(null);
        this.layoutTopMum3 = (android.widget.LinearLayout) bindings[2];
        this.layoutTopMum3.setTag(null);
        this.layoutTopMum4 = (android.widget.LinearLayout) bindings[3];
        this.layoutTopMum4.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new unnamed.ItemClickListener(this, 3);
        clickListener4 = new unnamed.ItemClickListener(this, 4);
        clickListener1 = new unnamed.ItemClickListener(this, 1);
        clickListener2 = new unnamed.ItemClickListener(this, 2);
        // Runs after the listener fields are assigned, because the rebind it schedules attaches
        // those listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewModule == variableId) {
            setViewModule((com.torletor.module_main.viewmodule.HomeChildViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModule(@Nullable com.torletor.module_main.viewmodule.HomeChildViewModule ViewModule) {
        this.mViewModule = ViewModule;
        synchronized(this) {
            // Bit 0x1L marks the view module as changed. executeBindings tests only 0x2L, so this
            // bit is cleared without any view being touched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModule);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set by setViewModule during the
            // pass is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True only after invalidateAll. For example, flags of 0x1L alone (a new view module) skip
        // this block, while 0x3L runs it.
        if ((dirtyFlags & 0x2L) != 0) {

            // Listener numbers and views do not line up by name: 4 goes to ivTopMumBg, 1 to
            // layoutTopMum2, 2 to layoutTopMum3 and 3 to layoutTopMum4, and layoutTopMum1 gets no
            // listener.
            this.ivTopMumBg.setOnClickListener(clickListener4);
            this.layoutTopMum2.setOnClickListener(clickListener1);
            this.layoutTopMum3.setOnClickListener(clickListener2);
            this.layoutTopMum4.setOnClickListener(clickListener3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int _viewId, View view) {
        // Each of the four cases calls showToast with the same number as its id. Any other id does
        // nothing.
        int subClassId = _viewId;
        switch (subClassId) {

            case 1: {
                // viewModule != null
                boolean viewModuleJavaLangObjectNull = false;
                // viewModule
                com.torletor.module_main.viewmodule.HomeChildViewModule viewModule = mViewModule;

                // mViewModule is read once into a local, so the null check and the call use the
                // same reference even if setViewModule runs in between. With no view module, the
                // click is ignored.
                viewModuleJavaLangObjectNull = (viewModule) != (null);
                if (viewModuleJavaLangObjectNull) {


                    viewModule.showToast(1);
                }
                break;
            }
            case 2: {
                // viewModule != null
                boolean viewModuleJavaLangObjectNull = false;
                // viewModule
                com.torletor.module_main.viewmodule.HomeChildViewModule viewModule = mViewModule;

                viewModuleJavaLangObjectNull = (viewModule) != (null);
                if (viewModuleJavaLangObjectNull) {


                    viewModule.showToast(2);
                }
                break;
            }
            case 3: {
                // viewModule != null
                boolean viewModuleJavaLangObjectNull = false;
                // viewModule
                com.torletor.module_main.viewmodule.HomeChildViewModule viewModule = mViewModule;

                viewModuleJavaLangObjectNull = (viewModule) != (null);
                if (viewModuleJavaLangObjectNull) {


                    viewModule.showToast(3);
                }
                break;
            }
            case 4: {
                // viewModule != null
                boolean viewModuleJavaLangObjectNull = false;
                // viewModule
                com.torletor.module_main.viewmodule.HomeChildViewModule viewModule = mViewModule;

                viewModuleJavaLangObjectNull = (viewModule) != (null);
                if (viewModuleJavaLangObjectNull) {


                    viewModule.showToast(4);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModule
        flag 1 (0x2L): null
    flag mapping end*/
}
