/*
 * Gives typed access to the views of the user_item_accost_photo_lay layout: a root
 * ConstraintLayout, a FrameLayout, an ImageView and two TextViews. The static factories either
 * inflate that layout or bind to a view already inflated from it, and each path ends in a
 * ViewDataBinding call carrying the same layout id, so the returned object's fields point into
 * that one view tree. The short factories only supply DataBindingUtil's default component and hand
 * off to the variants that take a component. The view fields are final and are filled once by the
 * concrete binding through the constructor.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemAccostPhotoLayBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    /**
     * Receives views that UserItemAccostPhotoLayBindingImpl has already located and stores them.
     * _localFieldCount is forwarded to ViewDataBinding as the number of observed fields, and that
     * subclass passes 0.
     */
    public UserItemAccostPhotoLayBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, ConstraintLayout constraintRoot,
                                         FrameLayout frameLayout, ImageView photoImage,
                                         TextView nameText, TextView descText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.frameLayout = frameLayout;
        this.photoImage = photoImage;
        this.nameText = nameText;
        this.descText = descText;
    }

    @NonNull
    public static UserItemAccostPhotoLayBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: inflateViewWith passes a null root and attachToRoot false.
        // The caller must add binding.getRoot() to a container, and the root's layout_* attributes
        // have no parent from which to build LayoutParams.
        return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemAccostPhotoLayBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root. With
        // false, root only supplies LayoutParams and the caller attaches the view later.
        return inflateViewAttachedWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemAccostPhotoLayBinding inflateViewAttachedWith(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup root,
                                                                        boolean attachToRoot,
                                                                        @Nullable Object component) {
        // Both inflate paths end here. inflateInternal inflates the layout id through the data
        // binding library, builds the binding for it and passes component on to that binding.
        return ViewDataBinding.<UserItemAccostPhotoLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_accost_photo_lay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserItemAccostPhotoLayBinding inflateViewWith(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        return ViewDataBinding.<UserItemAccostPhotoLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_accost_photo_lay, null, false, component);
    }

    @NonNull
    public static UserItemAccostPhotoLayBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemAccostPhotoLayBinding bindViewWithComponent(@NonNull View view,
                                                                      @Nullable Object component) {
        // Binds an existing view instead of inflating. The view is expected to be the root of a
        // tree inflated from user_item_accost_photo_lay, and the binding returned by
        // ViewDataBinding.bind is cast to this type.
        return (UserItemAccostPhotoLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_item_accost_photo_lay);
    }
}
