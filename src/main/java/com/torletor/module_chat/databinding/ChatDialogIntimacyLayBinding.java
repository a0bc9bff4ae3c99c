/*
 * Holds typed references to the views of the chat_dialog_intimacy_lay layout: two CircleImageView
 * avatars, a RecyclerView and three TextViews. It also offers static factories that build this
 * binding. Every inflate and bind overload resolves to that one layout id. The short forms fetch
 * DataBindingUtil's default component and forward to the deprecated forms, which call
 * ViewDataBinding.inflateInternal or bind and cast the result to this type. The concrete subclass
 * finds the views and passes them to the constructor.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_chat.ChatResources;

public abstract class ChatDialogIntimacyLayBinding extends ViewDataBinding {

    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarFirst;

    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarSecond;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView descText;

    public ChatDialogIntimacyLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarFirst
        , com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarSecond
        , RecyclerView recyclerView
        , TextView titleText
        , TextView levelText
        , TextView descText
    ) {
        // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because it
        // observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarFirst = avatarFirst;
        this.avatarSecond = avatarSecond;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.levelText = levelText;
        this.descText = descText;
    }

    @NonNull
    public static ChatDialogIntimacyLayBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with the default component: no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDialogIntimacyLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false means the root is returned detached and gets no
        // layout params from a container, so the caller must add getRoot() to a hierarchy itself.
        return (ChatDialogIntimacyLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_dialog_intimacy_lay, null, false,
        bindingComponent);
    }

    @NonNull
    public static ChatDialogIntimacyLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDialogIntimacyLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated root is added to root; when false, root only
        // supplies layout params.
        return (ChatDialogIntimacyLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_dialog_intimacy_lay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatDialogIntimacyLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDialogIntimacyLayBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id is fixed, so view must be the root of an inflated chat_dialog_intimacy_lay
        // layout.
        return (ChatDialogIntimacyLayBinding)bind(bindingComponent, view, ChatResources.ChatLayouts.chat_dialog_intimacy_lay);
    }
}
