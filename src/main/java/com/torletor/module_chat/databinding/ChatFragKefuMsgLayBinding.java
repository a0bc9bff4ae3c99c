/*
 * Holds typed references to the views of chat_frag_kefu_msg_lay, with static factories for this
 * binding. The views are a ChatView, back and more ImageViews, a SafeAreaLinearLayout and a title
 * TextView. The overloads without a bindingComponent fill in DataBindingUtil's default component
 * and forward to the deprecated ones. Those call ViewDataBinding.inflateInternal or bind on that
 * layout id and cast the result to this type.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_chat.ChatResources;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public abstract class ChatFragKefuMsgLayBinding extends ViewDataBinding {

    @NonNull
    public final ChatView chatView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final SafeAreaLinearLayout safeAreaLayout;

    @NonNull
    public final TextView titleText;

    public ChatFragKefuMsgLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChatView chatView
        , ImageView backImage
        , ImageView moreImage
        , SafeAreaLinearLayout safeAreaLayout
        , TextView titleText
    ) {
        // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatView = chatView;
        this.backImage = backImage;
        this.moreImage = moreImage;
        this.safeAreaLayout = safeAreaLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ChatFragKefuMsgLayBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, by way of the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatFragKefuMsgLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The returned root is detached and has no container layout params, so the caller adds
        // getRoot() to a hierarchy.
        return (ChatFragKefuMsgLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_frag_kefu_msg_lay, null, false,
        bindingComponent);
    }

    @NonNull
    public static ChatFragKefuMsgLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatFragKefuMsgLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params, and attachToRoot decides whether the view is
        // also added to it.
        return (ChatFragKefuMsgLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_frag_kefu_msg_lay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatFragKefuMsgLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatFragKefuMsgLayBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id is fixed, so view must be the root of a chat_frag_kefu_msg_lay inflation.
        return (ChatFragKefuMsgLayBinding)bind(bindingComponent, view, ChatResources.ChatLayouts.chat_frag_kefu_msg_lay);
    }
}
