/*
 * Holds typed references to the views of chat_frag_c2c_chat_lay, with static factories that build
 * this binding. The views are a Banner, a ChatView, two ConstraintLayouts for the container and
 * title bar, a FrameLayout, back, more and call ImageViews, and a SafeAreaLinearLayout. Each
 * inflate and bind overload targets that layout id. The short forms take DataBindingUtil's default
 * component and forward to the deprecated forms, which call ViewDataBinding.inflateInternal or
 * bind and cast the result. The binding of the layout included inside frameContainer is held by
 * the concrete subclass, not here.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_chat.ChatResources;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.youth.banner.Banner;

public abstract class ChatFragC2cChatLayBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;

    @NonNull
    public final ChatView chatView;

    @NonNull
    public final ConstraintLayout chatContainer;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final ImageView callImage;

    @NonNull
    public final SafeAreaLinearLayout safeAreaLayout;

    public ChatFragC2cChatLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner
        , ChatView chatView
        , ConstraintLayout chatContainer
        , FrameLayout frameContainer
        , ConstraintLayout titleBar
        , ImageView backImage
        , ImageView moreImage
        , ImageView callImage
        , SafeAreaLinearLayout safeAreaLayout
    ) {
        // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.chatView = chatView;
        this.chatContainer = chatContainer;
        this.frameContainer = frameContainer;
        this.titleBar = titleBar;
        this.backImage = backImage;
        this.moreImage = moreImage;
        this.callImage = callImage;
        this.safeAreaLayout = safeAreaLayout;
    }

    @NonNull
    public static ChatFragC2cChatLayBinding inflate(@NonNull LayoutInflater inflater) {
        // Defaults to no parent and no attachment by way of the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatFragC2cChatLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With a null parent the returned root is detached and carries no container layout params,
        // so the caller must attach it.
        return (ChatFragC2cChatLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_frag_c2c_chat_lay, null, false,
        bindingComponent);
    }

    @NonNull
    public static ChatFragC2cChatLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatFragC2cChatLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated root to root; false only borrows root's layout
        // params.
        return (ChatFragC2cChatLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_frag_c2c_chat_lay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatFragC2cChatLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatFragC2cChatLayBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must already be the root of chat_frag_c2c_chat_lay, because the layout id is
        // fixed.
        return (ChatFragC2cChatLayBinding)bind(bindingComponent, view, ChatResources.ChatLayouts.chat_frag_c2c_chat_lay);
    }
}
