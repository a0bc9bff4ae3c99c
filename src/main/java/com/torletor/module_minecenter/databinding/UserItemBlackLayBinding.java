/*
 * Holds the views of user_item_black_lay as final fields set once in the constructor: a
 * CircleImageView, the root ConstraintLayout and four TextViews. Callers get an instance by
 * inflating the layout or by binding to an already inflated tree. The short factories add
 * DataBindingUtil's default component and forward to the With variants, which pass the layout id
 * to ViewDataBinding. The root layout is a field of this abstract class, so callers can reach it
 * without the concrete type.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.torletor.module_minecenter.MineCenterResources;

public abstract class UserItemBlackLayBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView contentText;

    /**
     * rootLayout arrives here as the root of the tree, slot 0 in UserItemBlackLayBindingImpl. The
     * other views come from their id slots.
     */
    public UserItemBlackLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CircleImageView avatarView, ConstraintLayout rootLayout,
                                   TextView nameText, TextView timeText, TextView tagText,
                                   TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.tagText = tagText;
        this.contentText = contentText;
    }

    @NonNull
    public static UserItemBlackLayBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, so the caller adds binding.getRoot() to a container.
        return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserItemBlackLayBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        // root may be null. In that case LayoutInflater ignores attachToRoot and returns the tree
        // unattached.
        return inflateViewAttachedWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemBlackLayBinding inflateViewAttachedWith(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root,
                                                                  boolean attachToRoot,
                                                                  @Nullable Object component) {
        // Inflates user_item_black_lay through the data binding library and returns the binding
        // the library builds for it, with component passed along.
        return ViewDataBinding.<UserItemBlackLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_black_lay, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserItemBlackLayBinding inflateViewWith(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Makes the same call as inflateViewAttachedWith, with root null and attachToRoot false.
        return ViewDataBinding.<UserItemBlackLayBinding>inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.user_item_black_lay, null, false, component);
    }

    @NonNull
    public static UserItemBlackLayBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserItemBlackLayBinding bindViewWithComponent(@NonNull View view,
                                                                @Nullable Object component) {
        // The view should be the root of a user_item_black_lay tree. bind resolves the binding for
        // that layout id, and the result is cast to this class.
        return (UserItemBlackLayBinding) ViewDataBinding.bind(component, view, MineCenterResources.MinecenterResourceIdsMain.user_item_black_lay);
    }
}
