/*
 * Holds typed references to the views of the main_item_dynamic_image_lay item layout and offers
 * static ways to obtain a binding for it. A caller either inflates the layout through an inflate
 * overload or wraps an already inflated view through bind. Each overload without a component
 * argument fetches DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload,
 * which passes the layout id to the library and casts what comes back. The seven view fields are
 * final and assigned once in the constructor, so they point at the same views for the life of the
 * binding.
 */
package com.torletor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_main.R;

/**
 * Abstract, so instances come from the library through bind or inflate, which build the concrete
 * subclass and pass in the located views.
 */
public abstract class MainItemDynamicImageLayBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addPlaceholder;

    @NonNull
    public final TextView addLabel;

    @NonNull
    public final ImageView mediaImage;

    @NonNull
    public final FrameLayout mediaSquareLayout;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView removeImage;

    @NonNull
    public final TextView videoTag;

    /**
     * The parameters list the views in a different order than the fields are declared, so a
     * subclass must match this signature position by position; swapping two of the ImageView or
     * TextView arguments would still compile but wire the wrong view to a field.
     */
    public MainItemDynamicImageLayBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, FrameLayout mediaSquareLayout,
                                          ImageView mediaImage, ImageView playIcon,
                                          ImageView removeImage, LinearLayout addPlaceholder,
                                          TextView addLabel, TextView videoTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaSquareLayout = mediaSquareLayout;
        this.mediaImage = mediaImage;
        this.playIcon = playIcon;
        this.removeImage = removeImage;
        this.addPlaceholder = addPlaceholder;
        this.addLabel = addLabel;
        this.videoTag = videoTag;
    }

    public static MainItemDynamicImageLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainItemDynamicImageLayBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The library returns a plain ViewDataBinding; the cast holds only because the layout id
        // given here is the one this type describes.
        return (MainItemDynamicImageLayBinding) bind(component, view, R.layout.main_item_dynamic_image_lay);
    }

    @NonNull
    public static MainItemDynamicImageLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemDynamicImageLayBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainItemDynamicImageLayBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        return (MainItemDynamicImageLayBinding) inflateInternal(inflater, R.layout.main_item_dynamic_image_lay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MainItemDynamicImageLayBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        return (MainItemDynamicImageLayBinding) inflateInternal(inflater, R.layout.main_item_dynamic_image_lay, null, false, component);
    }
}
