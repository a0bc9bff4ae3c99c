/*
 * Declares the eight typed view fields for the user_act_upload_album_photo_lay layout and the
 * static methods that inflate or bind that layout. Every method funnels into ViewDataBinding.bind
 * or inflateInternal with this layout id and casts the result; the methods without a component
 * argument substitute DataBindingUtil.getDefaultComponent(). A subclass constructor supplies the
 * views, and the constructor here copies each into its final field.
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

public abstract class UserActUploadAlbumPhotoLayBinding extends ViewDataBinding {
    /**
     * Parameters are positional: the four TextViews and the two LinearLayouts share types, so
     * callers must keep this order or fields silently point at other views.
     */
    public UserActUploadAlbumPhotoLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView, android.widget.LinearLayout albumSectionOne, android.widget.LinearLayout albumSectionTwo
        , androidx.recyclerview.widget.RecyclerView albumRecycler, android.widget.TextView albumLabelOne, android.widget.TextView albumLabelTwo
        , android.widget.TextView albumLabelThree, android.widget.TextView albumLabelFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.albumSectionOne = albumSectionOne;
        this.albumSectionTwo = albumSectionTwo;
        this.albumRecycler = albumRecycler;
        this.albumLabelOne = albumLabelOne;
        this.albumLabelTwo = albumLabelTwo;
        this.albumLabelThree = albumLabelThree;
        this.albumLabelFour = albumLabelFour;
    }

    /**
     * dividerView is typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final android.widget.TextView albumLabelFour;
    @NonNull
    public final android.widget.TextView albumLabelTwo;
    @NonNull
    public final android.widget.TextView albumLabelThree;
    @NonNull
    public final android.widget.LinearLayout albumSectionTwo;
    @NonNull
    public final android.widget.TextView albumLabelOne;
    @NonNull
    public final android.widget.LinearLayout albumSectionOne;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView albumRecycler;

    /**
     * Binds an already inflated root of this layout with the default component; the cast holds
     * only if the library maps this layout id to this type.
     */
    @NonNull
    public static UserActUploadAlbumPhotoLayBinding bindView(@NonNull View rootView) {
        return bindViewWithComponent(rootView, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserActUploadAlbumPhotoLayBinding bindViewWithComponent(@NonNull View rootView,
        @Nullable Object bindingComponent) {
        return (UserActUploadAlbumPhotoLayBinding)ViewDataBinding
            .bind(bindingComponent, rootView, R.layout.user_act_upload_album_photo_lay);
    }

    /**
     * Inflates detached: inflateViewWithComponent passes a null root and false, so the caller must
     * add the returned root to a parent.
     */
    @NonNull
    public static UserActUploadAlbumPhotoLayBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null group attaches nothing whatever attachToParent says; with a group and false, the
     * group only supplies layout parameters.
     */
    @NonNull
    public static UserActUploadAlbumPhotoLayBinding inflateViewIntoGroup(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToParent) {
        return inflateViewIntoGroupWithComponent(inflater, group, attachToParent,
                    DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserActUploadAlbumPhotoLayBinding inflateViewIntoGroupWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (UserActUploadAlbumPhotoLayBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.user_act_upload_album_photo_lay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static UserActUploadAlbumPhotoLayBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (UserActUploadAlbumPhotoLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_act_upload_album_photo_lay, null, false, bindingComponent);
    }
}
