/*
 * Exposes the single TextView of user_item_center_user_tag and provides factories to inflate that
 * layout or bind an existing view of it. The short factories add DataBindingUtil's default
 * component and call the With versions. Those hand the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. tagText is final and is set once in the
 * constructor.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemCenterUserTagBinding extends ViewDataBinding {
    @NonNull
    public final TextView tagText;

    /**
     * tagText is the view with id label_text, as mapped by UserItemCenterUserTagBindingImpl.
     */
    public UserItemCenterUserTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagText = tagText;
    }

    @NonNull
    public static UserItemCenterUserTagBinding inflateView(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so callers place getRoot() themselves.
        return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemCenterUserTagBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root,
                                                                   boolean attachToRoot) {
        // root may be null, in which case nothing is attached regardless of attachToRoot.
        return inflateViewAttachedWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemCenterUserTagBinding inflateViewAttachedWith(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup root,
                                                                       boolean attachToRoot,
                                                                       @Nullable Object component) {
        // Inflates user_item_center_user_tag and builds the binding the library maps to that
        // layout id.
        return ViewDataBinding.<UserItemCenterUserTagBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_tag, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserItemCenterUserTagBinding inflateViewWith(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // The same as the attached variant, with a null parent and attachToRoot false.
        return ViewDataBinding.<UserItemCenterUserTagBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_tag, null, false, component);
    }

    @NonNull
    public static UserItemCenterUserTagBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemCenterUserTagBinding bindViewWithComponent(@NonNull View view,
                                                                     @Nullable Object component) {
        // Expects the root of a user_item_center_user_tag tree; the bound result is cast to this
        // class.
        return (UserItemCenterUserTagBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_item_center_user_tag);
    }
}
