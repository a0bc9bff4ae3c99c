/*
 * Gives typed access to the views of the chat_act_group_greeting layout and holds one bindable
 * view model. Thirty-nine views come in as constructor arguments, taken by the subclass from the
 * mapped tree. Thirty more are found afterwards by id searches of _root inside the constructor.
 * The static inflate and bind entry points forward to overloads with DataBindingUtil's default
 * component and cast the library's result to this type. The view model is read through
 * getViewModel and written through an abstract setter that the subclass supplies.
 */
package com.torletor.module_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.torletor.lib_common.commonui.widget.custom.CircleImageView;

public abstract class ChatActGroupGreetingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout header;
    /**
     * Typed as EditText; the subclass's cast fails at construction if the view under R.id.msgEdit
     * is not one.
     */
    @NonNull
    public final EditText msgEdit;
    /**
     * msgLine and msgLine2 are held as plain View, so callers get no widget-specific methods on
     * them.
     */
    @NonNull
    public final View msgLine;
    @NonNull
    public final View msgLine2;
    @NonNull
    public final android.widget.LinearLayout noticeLayout;
    @NonNull
    public final android.widget.ImageView smallIcon;
    @NonNull
    public final android.widget.ImageView msgSendIcon;
    /**
     * The four avatars below use the common CircleImageView, unlike ivMyAvatar1 to ivMyAvatar4
     * further down, which are plain ImageView fields found by id.
     */
    @NonNull
    public final CircleImageView avatar1;
    @NonNull
    public final CircleImageView avatar2;
    @NonNull
    public final CircleImageView avatar3;
    @NonNull
    public final CircleImageView avatar4;
    @NonNull
    public final ImageView bigIcon1;
    @NonNull
    public final ImageView bigIcon2;
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final LinearLayout dynamicList;
    /**
     * Held as a LinearLayout, so it is an ordinary view in the tree and needs no inflate step
     * before use.
     */
    @NonNull
    public final LinearLayout dynamicListStub;
    /**
     * emotionInc, giftInc, gifts1, gifts2 and group1 are all ConstraintLayout, passed to the
     * constructor in that order.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emotionInc;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout giftInc;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout gifts1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout gifts2;
    /**
     * One of two NestedScrollView fields; nsvContent is the other and is found by its own id.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView group;
    @NonNull
    public final ConstraintLayout group1;
    /**
     * The only view the subclass binds a value to: its executeBindings passes this guideline to
     * commonGuidelineBegin.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guide;
    @NonNull
    public final TextView introduce;
    @NonNull
    public final TextView level;
    @NonNull
    public final TextView levelCenter;
    @NonNull
    public final TextView levelLeft;
    @NonNull
    public final TextView levelRight;
    @NonNull
    public final TextView nickNam;
    @NonNull
    public final TextView nickNamCenter;
    @NonNull
    public final TextView nickNamLeft;
    @NonNull
    public final TextView nickNamRight;
    @NonNull
    public final TextView smallText;
    @NonNull
    public final TextView textRight;
    @NonNull
    public final TextView textSmall;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;
    /**
     * Public and not final; the subclass's setViewModel writes it, and getViewModel reads it.
     */
    @Bindable
    public ViewModel viewModel;
    /**
     * leftAvatarCL and rightAvatarCL are the last two constructor arguments and the last fields
     * assigned from them.
     */
    @NonNull
    public final android.widget.LinearLayout leftAvatarCL;
    @NonNull
    public final android.widget.LinearLayout rightAvatarCL;
    /** The views of the current chat_act_group_greeting that GroupGreetingActivity drives, looked up by id. */
    @NonNull
    public final android.widget.EditText etExtraMessage;
    @NonNull
    public final android.widget.FrameLayout flMaterialImage;
    /**
     * Its own Guideline field, distinct from guide, filled by id lookup rather than by the
     * subclass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivMaterialImage;
    /**
     * ivMyAvatar1 to ivMyAvatar4 are plain ImageView, so CircleImageView-specific calls are not
     * available on them.
     */
    @NonNull
    public final android.widget.ImageView ivMyAvatar1;
    @NonNull
    public final android.widget.ImageView ivMyAvatar2;
    @NonNull
    public final android.widget.ImageView ivMyAvatar3;
    @NonNull
    public final android.widget.ImageView ivMyAvatar4;
    @NonNull
    public final android.widget.ImageView ivVoiceAnim;
    @NonNull
    public final android.widget.LinearLayout llBottomInput;
    @NonNull
    public final android.widget.LinearLayout llMaterialVoice;
    @NonNull
    public final android.widget.LinearLayout llRecipientList;
    @NonNull
    public final android.widget.LinearLayout llRecipients;
    @NonNull
    public final android.widget.LinearLayout llSentExtra;
    @NonNull
    public final android.widget.LinearLayout llVoiceBubble;
    @NonNull
    public final android.widget.LinearLayout llVoiceInput;
    /**
     * Filled by id lookup, not from the mapped slots like group.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nsvContent;
    @NonNull
    public final android.widget.TextView tvAccostSetting;
    @NonNull
    public final android.widget.TextView tvExpandToggle;
    @NonNull
    public final android.widget.TextView tvExtraHint;
    @NonNull
    public final android.widget.TextView tvGreetingText;
    @NonNull
    public final android.widget.TextView tvRecipientCount;
    @NonNull
    public final android.widget.TextView tvRecordVoice;
    @NonNull
    public final android.widget.TextView tvSend;
    @NonNull
    public final android.widget.TextView tvSentExtraText;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvVoiceSeconds;

    /**
     * The first 39 views are passed by position, and the subclass must supply them in exactly this
     * order. Long runs share a type, such as fifteen TextViews from introduce to title1, so a swap
     * compiles but wires the wrong view. The remaining fields are found inside the constructor
     * instead.
     */
    public ChatActGroupGreetingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout header, EditText msgEdit
        , View msgLine, View msgLine2, android.widget.LinearLayout noticeLayout
        , android.widget.ImageView smallIcon, android.widget.ImageView msgSendIcon
        , CircleImageView avatar1, CircleImageView avatar2, CircleImageView avatar3
        , CircleImageView avatar4, ImageView bigIcon1, ImageView bigIcon2
        , LinearLayout bottom, LinearLayout dynamicList
        , LinearLayout dynamicListStub, ConstraintLayout emotionInc
        , ConstraintLayout giftInc, ConstraintLayout gifts1
        , ConstraintLayout gifts2, androidx.core.widget.NestedScrollView group
        , ConstraintLayout group1, androidx.constraintlayout.widget.Guideline guide
        , TextView introduce, TextView level, TextView levelCenter, TextView levelLeft, TextView levelRight
        , TextView nickNam, TextView nickNamCenter, TextView nickNamLeft, TextView nickNamRight, TextView smallText
        , TextView textRight, TextView textSmall, TextView title
        , TextView title1, android.widget.LinearLayout leftAvatarCL
        , android.widget.LinearLayout rightAvatarCL) {
        // The base constructor must run before any field assignment, receiving the component, the
        // root and the count of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.msgEdit = msgEdit;
        this.msgLine = msgLine;
        this.msgLine2 = msgLine2;
        this.noticeLayout = noticeLayout;
        this.smallIcon = smallIcon;
        this.msgSendIcon = msgSendIcon;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatar4 = avatar4;
        this.bigIcon1 = bigIcon1;
        this.bigIcon2 = bigIcon2;
        this.bottom = bottom;
        this.dynamicList = dynamicList;
        this.dynamicListStub = dynamicListStub;
        this.emotionInc = emotionInc;
        this.giftInc = giftInc;
        this.gifts1 = gifts1;
        this.gifts2 = gifts2;
        this.group = group;
        this.group1 = group1;
        this.guide = guide;
        this.introduce = introduce;
        this.level = level;
        this.levelCenter = levelCenter;
        this.levelLeft = levelLeft;
        this.levelRight = levelRight;
        this.nickNam = nickNam;
        this.nickNamCenter = nickNamCenter;
        this.nickNamLeft = nickNamLeft;
        this.nickNamRight = nickNamRight;
        this.smallText = smallText;
        this.textRight = textRight;
        this.textSmall = textSmall;
        this.title = title;
        this.title1 = title1;
        this.leftAvatarCL = leftAvatarCL;
        this.rightAvatarCL = rightAvatarCL;
        // From here on, views are looked up instead of passed in. Each findViewById searches _root
        // and its descendants and returns null when nothing has the id. The generic result is cast
        // to the field's type at assignment, so a view of another class under that id throws
        // ClassCastException during construction. The search runs once, and the fields are final,
        // so views added to the tree later are never picked up.
        this.etExtraMessage = _root.findViewById(com.torletor.module_chat.R.id.etExtraMessage);
        this.flMaterialImage = _root.findViewById(com.torletor.module_chat.R.id.flMaterialImage);
        this.guidelineTop = _root.findViewById(com.torletor.module_chat.R.id.guidelineTop);
        this.ivBack = _root.findViewById(com.torletor.module_chat.R.id.ivBack);
        this.ivMaterialImage = _root.findViewById(com.torletor.module_chat.R.id.ivMaterialImage);
        this.ivMyAvatar1 = _root.findViewById(com.torletor.module_chat.R.id.ivMyAvatar1);
        this.ivMyAvatar2 = _root.findViewById(com.torletor.module_chat.R.id.ivMyAvatar2);
        this.ivMyAvatar3 = _root.findViewById(com.torletor.module_chat.R.id.ivMyAvatar3);
        this.ivMyAvatar4 = _root.findViewById(com.torletor.module_chat.R.id.ivMyAvatar4);
        this.ivVoiceAnim = _root.findViewById(com.torletor.module_chat.R.id.ivVoiceAnim);
        this.llBottomInput = _root.findViewById(com.torletor.module_chat.R.id.llBottomInput);
        this.llMaterialVoice = _root.findViewById(com.torletor.module_chat.R.id.llMaterialVoice);
        // llRecipientList and llRecipients are separate LinearLayout fields with separate ids.
        this.llRecipientList = _root.findViewById(com.torletor.module_chat.R.id.llRecipientList);
        this.llRecipients = _root.findViewById(com.torletor.module_chat.R.id.llRecipients);
        this.llSentExtra = _root.findViewById(com.torletor.module_chat.R.id.llSentExtra);
        this.llVoiceBubble = _root.findViewById(com.torletor.module_chat.R.id.llVoiceBubble);
        this.llVoiceInput = _root.findViewById(com.torletor.module_chat.R.id.llVoiceInput);
        this.nsvContent = _root.findViewById(com.torletor.module_chat.R.id.nsvContent);
        this.tvAccostSetting = _root.findViewById(com.torletor.module_chat.R.id.tvAccostSetting);
        this.tvExpandToggle = _root.findViewById(com.torletor.module_chat.R.id.tvExpandToggle);
        this.tvExtraHint = _root.findViewById(com.torletor.module_chat.R.id.tvExtraHint);
        this.tvGreetingText = _root.findViewById(com.torletor.module_chat.R.id.tvGreetingText);
        this.tvRecipientCount = _root.findViewById(com.torletor.module_chat.R.id.tvRecipientCount);
        this.tvRecordVoice = _root.findViewById(com.torletor.module_chat.R.id.tvRecordVoice);
        this.tvSend = _root.findViewById(com.torletor.module_chat.R.id.tvSend);
        this.tvSentExtraText = _root.findViewById(com.torletor.module_chat.R.id.tvSentExtraText);
        this.tvStatus = _root.findViewById(com.torletor.module_chat.R.id.tvStatus);
        this.tvTime = _root.findViewById(com.torletor.module_chat.R.id.tvTime);
        this.tvTitle = _root.findViewById(com.torletor.module_chat.R.id.tvTitle);
        // The constructor's last step; all 69 fields are set when it returns.
        this.tvVoiceSeconds = _root.findViewById(com.torletor.module_chat.R.id.tvVoiceSeconds);
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false, using the default component.
     */
    public static ChatActGroupGreetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal with a null parent returns an unattached root that has no container layout
     * params.
     */
    @Deprecated
    public static ChatActGroupGreetingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return (ChatActGroupGreetingBinding)inflateInternal(inflater, com.torletor.module_chat.R.layout.chat_act_group_greeting, null, false, component);
    }

    /**
     * Wraps a view already inflated from chat_act_group_greeting, so its findViewById searches run
     * against that existing tree.
     */
    public static ChatActGroupGreetingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id lets the library choose the binding to build for the view; the cast assumes
     * that binding is this type.
     */
    @Deprecated
    public static ChatActGroupGreetingBinding bind(@NonNull View view,
                                                   @Nullable Object component) {
        return (ChatActGroupGreetingBinding)bind(component, view, com.torletor.module_chat.R.layout.chat_act_group_greeting);
    }

    /**
     * When attachToRoot is true, root receives the new tree; when false, root only supplies layout
     * params.
     */
    public static ChatActGroupGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes root and attachToRoot through unchanged to inflateInternal with the given component.
     */
    @Deprecated
    public static ChatActGroupGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        return (ChatActGroupGreetingBinding)inflateInternal(inflater, com.torletor.module_chat.R.layout.chat_act_group_greeting, root, attachToRoot, component);
    }
    /**
     * Implemented by the subclass, which assigns the viewModel field.
     */
    public abstract void setViewModel(@Nullable ViewModel viewModel);
    /**
     * Returns whatever setViewModel last stored, or null before any call.
     */
    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }
}
