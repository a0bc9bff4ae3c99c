/*
 * Declares the typed handle for the video cover layout, holding six views as final fields set once
 * in the constructor. The inflateLayout overloads inflate
 * R.layout.user_act_center_video_cover_lay, and bindView wraps an already inflated view. Each path
 * uses DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class UserActCenterVideoCoverLayBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.ImageView playIcon;
    @NonNull
    public final android.widget.LinearLayout infoBar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView viewCountText;


    /**
     * durationText comes first in the parameters, though it is second to last among the fields;
     * the subclass passes views by position, so it must follow this parameter order, not the field
     * order.
     */
    public UserActCenterVideoCoverLayBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.TextView durationText
         , android.widget.ImageView coverImage
         , android.widget.ImageView playIcon
         , android.widget.LinearLayout infoBar
         , android.widget.TextView titleText
         , android.widget.TextView viewCountText
        ) {
        // The parent is initialised before any of the six view fields is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.infoBar = infoBar;
        this.titleText = titleText;
        this.durationText = durationText;
        this.viewCountText = viewCountText;
    }



    @NonNull
    public static UserActCenterVideoCoverLayBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserActCenterVideoCoverLayBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserActCenterVideoCoverLayBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes that the binding made for this layout id extends this class.
        return (UserActCenterVideoCoverLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_act_center_video_cover_lay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static UserActCenterVideoCoverLayBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (UserActCenterVideoCoverLayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_act_center_video_cover_lay, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from this layout; the default component is supplied here.
     */
    public static UserActCenterVideoCoverLayBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserActCenterVideoCoverLayBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (UserActCenterVideoCoverLayBinding)bind(bindingComponent, view, R.layout.user_act_center_video_cover_lay);
    }


}
