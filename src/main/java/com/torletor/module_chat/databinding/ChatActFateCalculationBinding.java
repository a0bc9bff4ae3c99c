/*
 * Keeps typed references to the views of the chat_act_fate_calculation layout and offers static
 * entry points that inflate that layout or bind an existing tree of it. The concrete subclass
 * pulls 24 views out of the mapped tree and hands them to the constructor, which copies each one
 * into a final field. Overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, which call the library and cast its result to this type. The class declares
 * no variables, so callers use it only to reach views.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ChatActFateCalculationBinding extends ViewDataBinding {

    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage;
    @NonNull
    public final android.widget.FrameLayout avatarFrame;
    @NonNull
    public final android.widget.FrameLayout chartFrame;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.ImageView decorImage;
    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView partnerAvatar;
    @NonNull
    public final android.widget.TextView resultTitleText;
    /**
     * Typed as the chat module's own FateRadarView, so the subclass's cast fails at construction
     * if the view under that id is of another class.
     */
    @NonNull
    public final com.torletor.module_chat.view.widget.FateRadarView radarView;
    @NonNull
    public final android.widget.TextView typeText;
    @NonNull
    public final android.widget.FrameLayout resultFrame;
    /**
     * A separate field from userAvatar; the subclass fills the two from different ids,
     * fate_user_avatar2 and fate_user_avatar.
     */
    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView userAvatar2;
    @NonNull
    public final android.widget.ImageView shareImage;
    /**
     * Held as a plain ScrollView; the subclass takes it from slot 1, while the root frame stays in
     * slot 0.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.ImageView returnImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView userNameText;
    @NonNull
    public final android.widget.FrameLayout headerFrame;
    @NonNull
    public final com.torletor.lib_common.commonui.widget.custom.CircleImageView userAvatar;
    @NonNull
    public final android.widget.TextView ageText;

    /**
     * Takes all 24 views by position in an order unlike the field order. Eight TextView parameters
     * run in a row from ageText to levelLabelText, so a swap among them compiles but puts each
     * text in the wrong field. Any change here must be mirrored in the subclass's cast list.
     */
    public ChatActFateCalculationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout headerFrame, android.widget.ImageView backgroundImage
        , android.widget.ImageView decorImage, com.torletor.module_chat.view.widget.FateRadarView radarView
        , android.widget.ScrollView scrollView, android.widget.ImageView shareImage
        , com.torletor.lib_common.commonui.widget.custom.CircleImageView avatarImage
        , android.widget.ImageView returnImage, com.torletor.lib_common.commonui.widget.custom.CircleImageView partnerAvatar
        , com.torletor.lib_common.commonui.widget.custom.CircleImageView userAvatar2
        , com.torletor.lib_common.commonui.widget.custom.CircleImageView userAvatar
        , android.widget.FrameLayout avatarFrame, android.widget.FrameLayout resultFrame
        , android.widget.FrameLayout chartFrame, android.widget.LinearLayout infoLayout
        , android.widget.TextView ageText, android.widget.TextView nameText
        , android.widget.TextView userNameText, android.widget.TextView typeText
        , android.widget.TextView dateText, android.widget.TextView infoText
        , android.widget.TextView resultTitleText, android.widget.TextView infoLabelText
        , android.widget.TextView levelLabelText) {
        // The library's base constructor needs the component, the root and the number of observed
        // local fields (0 from the subclass) before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerFrame = headerFrame;
        this.backgroundImage = backgroundImage;
        this.decorImage = decorImage;
        this.radarView = radarView;
        this.scrollView = scrollView;
        this.shareImage = shareImage;
        this.avatarImage = avatarImage;
        this.returnImage = returnImage;
        this.partnerAvatar = partnerAvatar;
        this.userAvatar2 = userAvatar2;
        this.userAvatar = userAvatar;
        this.avatarFrame = avatarFrame;
        this.resultFrame = resultFrame;
        this.chartFrame = chartFrame;
        this.infoLayout = infoLayout;
        this.ageText = ageText;
        this.nameText = nameText;
        this.userNameText = userNameText;
        this.typeText = typeText;
        this.dateText = dateText;
        this.infoText = infoText;
        this.resultTitleText = resultTitleText;
        this.infoLabelText = infoLabelText;
        this.levelLabelText = levelLabelText;
    }
    /**
     * Declared after the constructor, like levelLabelText below, but both are assigned inside it
     * as its last two steps.
     */
    @NonNull
    public final android.widget.TextView infoLabelText;
    @NonNull
    public final android.widget.TextView levelLabelText;

    /**
     * Inflates detached, with no parent and attachToRoot false, using the default component.
     */
    public static ChatActFateCalculationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false to inflateInternal, so the root comes back
     * unattached and without container layout params.
     */
    @Deprecated
    public static ChatActFateCalculationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return (ChatActFateCalculationBinding)inflateInternal(inflater, com.torletor.module_chat.R.layout.chat_act_fate_calculation, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from chat_act_fate_calculation, using the default
     * component.
     */
    public static ChatActFateCalculationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id lets the library pick the binding class for the given view; the cast relies on
     * that choice being this type.
     */
    @Deprecated
    public static ChatActFateCalculationBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        return (ChatActFateCalculationBinding)bind(component, view, com.torletor.module_chat.R.layout.chat_act_fate_calculation);
    }

    /**
     * When attachToRoot is true, root receives the new tree; when false, root only provides layout
     * params.
     */
    public static ChatActFateCalculationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same path as the detached overload, but root and attachToRoot are passed through unchanged.
     */
    @Deprecated
    public static ChatActFateCalculationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object component) {
        return (ChatActFateCalculationBinding)inflateInternal(inflater, com.torletor.module_chat.R.layout.chat_act_fate_calculation, root, attachToRoot, component);
    }
}
