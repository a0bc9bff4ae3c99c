/*
 * Keeps typed references to the views of the chat_act_chat_details_lay layout and offers static
 * entry points that either inflate that layout or attach to a tree already inflated from it. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated twin.
 * That twin calls the library and casts the result to this type. The concrete subclass collects
 * the views from the mapped tree and passes them to the constructor, which stores each one in a
 * final field that screens read to drive the layout.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ChatActChatDetailsLayBinding extends ViewDataBinding {

    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage;
    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView partnerAvatar;
    @NonNull
    public final ViewStubProxy bottomStub;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView giftAnimation;
    @NonNull
    public final android.widget.FrameLayout headerFrame;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messageList;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final android.widget.ImageView muteIcon;
    @NonNull
    public final android.widget.TextView nameText;

    /**
     * Views arrive by position, in an order that differs from the field order, so the subclass
     * must pass them in exactly this sequence. muteIcon, blockIcon and moreIcon are all ImageView,
     * so swapping two of them still compiles but wires the wrong view to each field.
     */
    public ChatActChatDetailsLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage, com.torletor.lib_common.commonui.widget.custom.CircleImageView partnerAvatar
        , com.opensource.svgaplayer.SVGAImageView giftAnimation, android.widget.ImageView muteIcon
        , android.widget.ImageView blockIcon, androidx.recyclerview.widget.RecyclerView messageList
        , android.widget.FrameLayout headerFrame, android.widget.ImageView moreIcon
        , android.widget.TextView nameText, ViewStubProxy bottomStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.partnerAvatar = partnerAvatar;
        this.giftAnimation = giftAnimation;
        this.muteIcon = muteIcon;
        this.blockIcon = blockIcon;
        this.messageList = messageList;
        this.headerFrame = headerFrame;
        this.moreIcon = moreIcon;
        this.nameText = nameText;
        this.bottomStub = bottomStub;
    }
    /**
     * Declared below the constructor but still assigned inside it; Java accepts final field
     * declarations anywhere in the class body.
     */
    @NonNull
    public final android.widget.ImageView blockIcon;

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
     * layout params from a container.
     */
    public static ChatActChatDetailsLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatActChatDetailsLayBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return (ChatActChatDetailsLayBinding)inflateInternal(inflater, com.torletor.module_chat.R.layout.chat_act_chat_details_lay, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout; passing the layout id tells the library
     * which binding to build around that view.
     */
    public static ChatActChatDetailsLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatActChatDetailsLayBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        return (ChatActChatDetailsLayBinding)bind(component, view, com.torletor.module_chat.R.layout.chat_act_chat_details_lay);
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * params and the caller attaches the tree later.
     */
    public static ChatActChatDetailsLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatActChatDetailsLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        return (ChatActChatDetailsLayBinding)inflateInternal(inflater, com.torletor.module_chat.R.layout.chat_act_chat_details_lay, root, attachToRoot, component);
    }
}
