/*
 * Wraps user_item_center_img_lay and gives typed access to two ImageViews and a divider View.
 * Instances come from the static factories, which either inflate the layout or bind an existing
 * view of it. The versions without a component plug in DataBindingUtil's default component and
 * delegate to the versions that call ViewDataBinding. The concrete binding,
 * UserItemCenterImgLayBindingImpl, applies a corner radius to iconLeft when it rebinds.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemCenterImgLayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final View divider;

    /**
     * divider is typed as a plain View, and the subclass casts its slot only to View. The root
     * ConstraintLayout is kept by the subclass, not here.
     */
    public UserItemCenterImgLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView iconLeft, ImageView iconRight, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.divider = divider;
    }

    @NonNull
    public static UserItemCenterImgLayBinding inflateView(@NonNull LayoutInflater inflater) {
        // Detached inflation: there is no parent, and nothing is attached.
        return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemCenterImgLayBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root,
                                                                  boolean attachToRoot) {
        // The tree is attached to root only when attachToRoot is true and root is non-null.
        return inflateViewAttachedWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemCenterImgLayBinding inflateViewAttachedWith(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root,
                                                                      boolean attachToRoot,
                                                                      @Nullable Object component) {
        // Inflates the layout and builds its binding. The iconLeft radius is applied only when
        // executeBindings runs, which callers can force with executePendingBindings.
        return ViewDataBinding.<UserItemCenterImgLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_center_img_lay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserItemCenterImgLayBinding inflateViewWith(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // Equivalent to inflateViewAttachedWith with a null root and attachToRoot false.
        return ViewDataBinding.<UserItemCenterImgLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_center_img_lay, null, false, component);
    }

    @NonNull
    public static UserItemCenterImgLayBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemCenterImgLayBinding bindViewWithComponent(@NonNull View view,
                                                                    @Nullable Object component) {
        // The view passed in should be the root of a user_item_center_img_lay tree; the result is
        // cast to this class.
        return (UserItemCenterImgLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_item_center_img_lay);
    }
}
