/*
 * Holds the avatar, name and tag views of the home drag item layout as final fields, and offers
 * static factories to inflate that layout or bind an existing view built from it. Each factory
 * without a component argument passes DataBindingUtil's default component to a deprecated
 * overload. That overload gives the home drag item layout id to ViewDataBinding to create or find
 * the concrete binding.
 */
package com.torvavio.lib_middle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MiddleHomeDragItemLayBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Typed to the common library's CircleImageView, so the layout's view here must be that class
     * or a subclass.
     */
    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage;
    /**
     * Typed to the module's CustomMarqueeTextView rather than a plain TextView.
     */
    @NonNull
    public final com.torvavio.lib_middle.widge.CustomMarqueeTextView nameText;
    @NonNull
    public final android.widget.TextView tagText;

    /**
     * The three views are stored in argument order after the base class is set up.
     */
    public MiddleHomeDragItemLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage
        , com.torvavio.lib_middle.widge.CustomMarqueeTextView nameText
        , android.widget.TextView tagText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.tagText = tagText;
    }
    /**
     * attachToRoot controls whether the inflated item is added to root.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleHomeDragItemLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns a detached item with no parent.
     */
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleHomeDragItemLayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleHomeDragItemLayBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleHomeDragItemLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MiddleHomeDragItemLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.homeDragItemLayout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleHomeDragItemLayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MiddleHomeDragItemLayBinding>inflateInternal(inflater, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.homeDragItemLayout, null, false, component);
    }
    /**
     * The cast expects view's binding to be of this type, so view must come from the home drag
     * item layout.
     */
    @Deprecated
    @NonNull
    public static com.torvavio.lib_middle.databinding.MiddleHomeDragItemLayBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (MiddleHomeDragItemLayBinding)bind(component, view, com.torvavio.lib_middle.ResourceIds.MiddleResLayouts.homeDragItemLayout);
    }
}
