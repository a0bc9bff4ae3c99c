/*
 * Typed view holder for the chat_act_self_im layout: it keeps thirteen of its views, among them a
 * ChatComposerView and a RecyclerView, plus a bindable ViewModel slot. The inflate overloads
 * without a component read DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal with this layout id. bind takes the same
 * route through the inherited three-argument bind. Every result is returned as this abstract type,
 * with its view fields set by the concrete subclass constructor.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_chat.ChatResources;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.ChatComposerView;

public abstract class ChatActSelfImBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageButton backButton;
    /**
     * The container that holds the included user card layout, which the subclass binds as a
     * separate nested binding.
     */
    @NonNull
    public final FrameLayout cardContainer;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ChatComposerView composerView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final FrameLayout inputContainer;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout toolbarLayout;
    /**
     * Null until a subclass's setViewModel runs; getViewModel reads it back.
     */
    @Bindable
    public ViewModel viewModel;

    /**
     * Thirteen views in a fixed parameter order that differs from the field order; the subclass
     * passes them by position and they are stored without checks.
     */
    public ChatActSelfImBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, ImageButton moreButton, ChatComposerView composerView,
            FrameLayout inputContainer, ImageView avatarView, ImageView coverImage,
            LinearLayout toolbarLayout, FrameLayout cardContainer, View dividerView,
            RecyclerView messageList, TextView nameText, TextView subtitleText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.composerView = composerView;
        this.inputContainer = inputContainer;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.toolbarLayout = toolbarLayout;
        this.cardContainer = cardContainer;
        this.dividerView = dividerView;
        this.messageList = messageList;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Deprecated
    @NonNull
    public static ChatActSelfImBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false return a detached root.
        return ViewDataBinding.inflateInternal(inflater, ChatResources.ResourceIdsBlockOne.chat_act_self_im,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static ChatActSelfImBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, ChatResources.ResourceIdsBlockOne.chat_act_self_im,
                root, attachToRoot, component);
    }

    @NonNull
    public static ChatActSelfImBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component, which may be null, to the deprecated overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatActSelfImBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatActSelfImBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from chat_act_self_im.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatActSelfImBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind takes the component before the view; its result is cast to this type.
        return (ChatActSelfImBinding) bind(component, view, ChatResources.ResourceIdsBlockOne.chat_act_self_im);
    }

    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }
}
