/*
 * Concrete binding for the dynamic image item: it finds the layout's views, hands them to the
 * parent, and on each rebind applies a corner radius of 12 to the media image through
 * DetailBindingAdaptersKt.commonViewRadius. The constructor maps the view tree into an eight-slot
 * array, clears the binding tags it used, registers itself on the root and then calls
 * invalidateAll, so the first executeBindings applies the radius. Reads and writes of dirtyFlags
 * happen under the instance lock.
 */
package com.torletor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.module_main.R;

public class MainItemDynamicImageLayBindingImpl extends MainItemDynamicImageLayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only bit 0 is ever set or tested; the starting value of all ones is overwritten with 1 by
     * invalidateAll during construction.
     */
    public long dirtyFlags = -1L;

    public MainItemDynamicImageLayBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // Eight slots: 0 is the root layout, 1 the media image found through its binding tag, and
        // 2 to 7 come from the id table below, e.g. R.id.ivRemoveImg maps to slot 7, which the
        // next constructor passes on as removeImage.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public MainItemDynamicImageLayBindingImpl(DataBindingComponent bindingComponent,
                                              View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ImageView) bindings[1],
                (ImageView) bindings[5], (ImageView) bindings[7], (LinearLayout) bindings[3],
                (TextView) bindings[4], (TextView) bindings[6]);
        // Removes the tag that placed this view in slot 1, now that the field holds it.
        this.mediaImage.setTag(null);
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
        // The flags were copied and zeroed under the lock above, so a second call with no new
        // invalidateAll skips the radius call.
        if ((dirtyFlags & 0x1L) != 0) {
            DetailBindingAdaptersKt.commonViewRadius(this.mediaImage, 12);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flMediaSquare, 2);
        sViewsWithIds.put(R.id.llAddPlaceholder, 3);
        sViewsWithIds.put(R.id.tvAddLabel, 4);
        sViewsWithIds.put(R.id.ivPlayIcon, 5);
        sViewsWithIds.put(R.id.tvVideoTag, 6);
        sViewsWithIds.put(R.id.ivRemoveImg, 7);
    }

}
