/*
 * Declares the four view fields of the user_act_upload_photo_lay layout, a divider, a RecyclerView
 * and two labels, plus static methods that inflate or bind that layout. The plain methods pass
 * DataBindingUtil.getDefaultComponent() to their @Deprecated counterparts, which call
 * ViewDataBinding with this layout id and cast the result to this type.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.R;

public abstract class UserActUploadPhotoLayBinding extends ViewDataBinding {
    /**
     * The two TextViews share a type, so swapping photoLabelOne and photoLabelTwo in a caller
     * compiles and silently swaps the fields.
     */
    public UserActUploadPhotoLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView, androidx.recyclerview.widget.RecyclerView photoRecycler, android.widget.TextView photoLabelOne
        , android.widget.TextView photoLabelTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.photoRecycler = photoRecycler;
        this.photoLabelOne = photoLabelOne;
        this.photoLabelTwo = photoLabelTwo;
    }

    @NonNull
    public final android.widget.TextView photoLabelOne;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photoRecycler;
    @NonNull
    public final View dividerView;
    @NonNull
    public final android.widget.TextView photoLabelTwo;

    /**
     * rootView must be the root of an inflated copy of this layout; the cast assumes the library
     * returns a binding of this type for the layout id.
     */
    @NonNull
    public static UserActUploadPhotoLayBinding bindView(@NonNull View rootView) {
        return bindViewWithComponent(rootView, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActUploadPhotoLayBinding bindViewWithComponent(@NonNull View rootView,
        @Nullable Object bindingComponent) {
        return (UserActUploadPhotoLayBinding)ViewDataBinding
            .bind(bindingComponent, rootView, R.layout.user_act_upload_photo_lay);
    }

    @NonNull
    public static UserActUploadPhotoLayBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent true adds the root to group, false uses group only for layout parameters, and
     * a null group attaches nothing.
     */
    @NonNull
    public static UserActUploadPhotoLayBinding inflateViewIntoGroup(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToParent) {
        return inflateViewIntoGroupWithComponent(inflater, group, attachToParent,
                    DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserActUploadPhotoLayBinding inflateViewIntoGroupWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (UserActUploadPhotoLayBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.user_act_upload_photo_lay, root, attachToRoot, bindingComponent);
    }

    /**
     * Null root and false mean the returned view has no parent and the caller must attach it.
     */
    @NonNull
    @Deprecated
    public static UserActUploadPhotoLayBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (UserActUploadPhotoLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_act_upload_photo_lay, null, false, bindingComponent);
    }
}
