/*
 * Holds typed references to fourteen views of the chat_frag_system_msg_lay layout: a ChatView,
 * back and more ImageViews, left and right LinearLayouts, a SafeAreaLinearLayout, seven TextViews
 * and a divider View. The static overloads all produce bindings for that one layout id. Those
 * without a bindingComponent take DataBindingUtil's default component and forward to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal for a new view tree, or bind for an
 * inflated one, then cast the result to this type.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.lib_common.commonui.widget.safearea.SafeAreaLinearLayout;
import com.torletor.module_chat.ChatResources;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public abstract class ChatFragSystemMsgLayBinding extends ViewDataBinding {

    @NonNull
    public final ChatView chatView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final SafeAreaLinearLayout safeAreaLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View divider;

    /**
     * Views must arrive in exactly this parameter order. Seven of them are TextViews and two are
     * LinearLayouts, so a swapped argument still compiles but stores the wrong view in a field.
     */
    public ChatFragSystemMsgLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChatView chatView
        , ImageView backImage
        , ImageView moreImage
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , SafeAreaLinearLayout safeAreaLayout
        , TextView titleText
        , TextView timeText
        , TextView contentText
        , TextView nameText
        , TextView dateText
        , TextView countText
        , TextView statusText
        , View divider
    ) {
        // _localFieldCount goes to ViewDataBinding unchanged before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatView = chatView;
        this.backImage = backImage;
        this.moreImage = moreImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.safeAreaLayout = safeAreaLayout;
        this.titleText = titleText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.divider = divider;
    }

    @NonNull
    public static ChatFragSystemMsgLayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the two-argument form with the default component: no parent and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatFragSystemMsgLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return a detached root with no container layout
        // params, so the caller must attach it.
        return (ChatFragSystemMsgLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_frag_system_msg_lay, null, false,
        bindingComponent);
    }

    @NonNull
    public static ChatFragSystemMsgLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatFragSystemMsgLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated root to root; false uses root only for layout
        // params.
        return (ChatFragSystemMsgLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_frag_system_msg_lay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatFragSystemMsgLayBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatFragSystemMsgLayBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id is fixed, so view must be the root of an inflated chat_frag_system_msg_lay
        // layout.
        return (ChatFragSystemMsgLayBinding)bind(bindingComponent, view, ChatResources.ChatLayouts.chat_frag_system_msg_lay);
    }
}
