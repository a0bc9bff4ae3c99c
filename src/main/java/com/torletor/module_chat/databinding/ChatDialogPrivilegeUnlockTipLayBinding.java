/*
 * Holds typed references to the icon ImageView and the title and description TextViews of the
 * chat_dialog_privilege_unlock_tip_lay layout, with static factories that build this binding. The
 * inflate overloads without a bindingComponent fetch DataBindingUtil's default component and
 * forward to the deprecated ones. Those call ViewDataBinding.inflateInternal on that layout id and
 * cast the result. bind follows the same path through ViewDataBinding.bind for a view that is
 * already inflated.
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

import com.torletor.module_chat.ChatResources;

public abstract class ChatDialogPrivilegeUnlockTipLayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    public ChatDialogPrivilegeUnlockTipLayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView titleText
        , TextView descText
    ) {
        // The subclass passes 0 as _localFieldCount because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descText = descText;
    }

    @NonNull
    public static ChatDialogPrivilegeUnlockTipLayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDialogPrivilegeUnlockTipLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The new root has no parent and is not attached, so the caller must place it in a
        // hierarchy.
        return (ChatDialogPrivilegeUnlockTipLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_dialog_privilege_unlock_tip_lay, null, false,
        bindingComponent);
    }

    @NonNull
    public static ChatDialogPrivilegeUnlockTipLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDialogPrivilegeUnlockTipLayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params; attachToRoot decides whether the inflated view
        // is also added to it.
        return (ChatDialogPrivilegeUnlockTipLayBinding) ViewDataBinding.inflateInternal(inflater, ChatResources.ChatLayouts.chat_dialog_privilege_unlock_tip_lay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatDialogPrivilegeUnlockTipLayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDialogPrivilegeUnlockTipLayBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id is fixed, so view should be the root of a
        // chat_dialog_privilege_unlock_tip_lay inflation.
        return (ChatDialogPrivilegeUnlockTipLayBinding)bind(bindingComponent, view, ChatResources.ChatLayouts.chat_dialog_privilege_unlock_tip_lay);
    }
}
