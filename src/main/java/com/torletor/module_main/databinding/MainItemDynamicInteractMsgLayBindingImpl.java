/*
 * Concrete binding for the interaction message item: it sorts the layout's views into the parent's
 * fields and, on each rebind, gives the card image a corner radius of 8 through
 * DetailBindingAdaptersKt.commonViewRadius. Construction maps an eight-slot view array, clears the
 * binding tags, registers the binding on the root and marks it dirty through invalidateAll. The
 * library then calls executeBindings, which clears the flag and applies the radius. dirtyFlags is
 * only touched under the instance lock.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_main.R;

public class MainItemDynamicInteractMsgLayBindingImpl extends MainItemDynamicInteractMsgLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bit 0 is the sole flag used; invalidateAll replaces the initial all-ones value with 1 during
     * construction.
     */
    public long dirtyFlags = -1L;

    public MainItemDynamicInteractMsgLayBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        // Slot 0 is the root, slot 1 the card image found by its binding tag, and slots 2 to 7 the
        // views in the id table below; for example R.id.tvGender fills slot 4, which the next
        // constructor passes as genderText.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public MainItemDynamicInteractMsgLayBindingImpl(DataBindingComponent bindingComponent,
                                                    View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (CircleImageView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[3]);
        this.cardImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Every variable id is reported as accepted, yet nothing is stored and no dirty bit
        // changes.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only when bit 0 was set; because the copy and reset above happen under the lock, an
        // invalidateAll that races with this call either is seen now or leaves its bit for the
        // next pass.
        if ((dirtyFlags & 0x1L) != 0) {
            DetailBindingAdaptersKt.commonViewRadius(this.cardImage, 8);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivUserHead, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.tvGender, 4);
        sViewsWithIds.put(R.id.tvDesc, 5);
        sViewsWithIds.put(R.id.tvDynaTime, 6);
        sViewsWithIds.put(R.id.tvNotImgContent, 7);
    }

}
