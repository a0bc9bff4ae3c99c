/*
 * Declares typed references to the views of the message notification settings layout and the
 * static factories that create them from the userActMsgNotifySetLay resource. The inflate and bind
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads. Those call into ViewDataBinding and cast the result to this type.
 * UserActMsgNotifySetLayBindingImpl finds the views and passes them to the constructor, which
 * stores each in a public final field.
 */
package com.torletor.module_minecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.module_minecenter.MineCenterResources;
import com.torvavio.lib_middle.widge.SwitchEx;

/**
 * Abstract, so the views can only be supplied by a subclass constructor; callers normally reach it
 * through the factories below.
 */
public abstract class UserActMsgNotifySetLayBinding extends ViewDataBinding {
    public final ConstraintLayout idTopCard;
    public final ConstraintLayout idMiddleCard;
    public final ConstraintLayout idBottomCard;
    public final View idDivider;
    public final FrameLayout idHeaderFrame;
    /**
     * Both switches share the SwitchEx type, so only their position in the constructor tells them
     * apart.
     */
    public final SwitchEx idPushSwitch;
    public final SwitchEx idSoundSwitch;
    public final NestedScrollView idScrollView;
    public final TextView idTitleText;
    /**
     * Label and value texts come in pairs in the order notice, chat, friend, comment, like, both
     * here and in the constructor parameters.
     */
    public final TextView idNoticeLabelText;
    public final TextView idNoticeText;
    public final TextView idChatLabelText;
    public final TextView idChatText;
    public final TextView idFriendLabelText;
    public final TextView idFriendText;
    public final TextView idCommentLabelText;
    public final TextView idCommentText;
    public final TextView idLikeLabelText;
    public final TextView idLikeText;

    /**
     * The count of observed local fields goes to ViewDataBinding first, and the remaining nineteen
     * parameters are stored in order. Eleven of them are TextView, so an argument swapped in the
     * Impl would compile and bind the wrong view.
     */
    public UserActMsgNotifySetLayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout idTopCard, ConstraintLayout idMiddleCard, ConstraintLayout idBottomCard, View idDivider, FrameLayout idHeaderFrame, SwitchEx idPushSwitch, SwitchEx idSoundSwitch, NestedScrollView idScrollView, TextView idTitleText, TextView idNoticeLabelText, TextView idNoticeText, TextView idChatLabelText, TextView idChatText, TextView idFriendLabelText, TextView idFriendText, TextView idCommentLabelText, TextView idCommentText, TextView idLikeLabelText, TextView idLikeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idTopCard = idTopCard;
        this.idMiddleCard = idMiddleCard;
        this.idBottomCard = idBottomCard;
        this.idDivider = idDivider;
        this.idHeaderFrame = idHeaderFrame;
        this.idPushSwitch = idPushSwitch;
        this.idSoundSwitch = idSoundSwitch;
        this.idScrollView = idScrollView;
        this.idTitleText = idTitleText;
        this.idNoticeLabelText = idNoticeLabelText;
        this.idNoticeText = idNoticeText;
        this.idChatLabelText = idChatLabelText;
        this.idChatText = idChatText;
        this.idFriendLabelText = idFriendLabelText;
        this.idFriendText = idFriendText;
        this.idCommentLabelText = idCommentLabelText;
        this.idCommentText = idCommentText;
        this.idLikeLabelText = idLikeLabelText;
        this.idLikeText = idLikeText;
    }

    /**
     * Passes a null parent and false through the component overload, so the inflated root is left
     * unattached.
     */
    public static UserActMsgNotifySetLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActMsgNotifySetLayBinding inflate(LayoutInflater inflater,
            Object component) {
        return (UserActMsgNotifySetLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActMsgNotifySetLay,
                null, false, component);
    }

    /**
     * Same chain with the caller's parent and attach flag; with attachToRoot false the parent only
     * supplies layout parameters.
     */
    public static UserActMsgNotifySetLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActMsgNotifySetLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (UserActMsgNotifySetLayBinding) ViewDataBinding.inflateInternal(inflater, MineCenterResources.MinecenterResourceIdsMain.userActMsgNotifySetLay, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view; the cast fails with ClassCastException if the binding found
     * for it has another type.
     */
    public static UserActMsgNotifySetLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActMsgNotifySetLayBinding bind(View view, Object component) {
        return (UserActMsgNotifySetLayBinding) bind(component, view, MineCenterResources.MinecenterResourceIdsMain.userActMsgNotifySetLay);
    }
}
