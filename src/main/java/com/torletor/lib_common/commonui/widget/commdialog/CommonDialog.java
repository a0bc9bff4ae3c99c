/*
 * Builds a confirm/cancel prompt dialog. The Builder collects texts, listeners, gravities and
 * flags, and create() passes them to the private constructor, which only stores them. onCreate
 * inflates the layout and picks a title/message arrangement from which texts are non-null. onStart
 * then sizes and centres the window through PromptDialogStyle. Each button dismisses the dialog
 * before calling its listener, if one is set.
 */
package com.torletor.lib_common.commonui.widget.commdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torletor.lib_common.R;
import com.torletor.lib_common.databinding.CommonDialogLayBinding;

import unnamed.Logger4;

public final class CommonDialog extends BaseDialog {

    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence positiveText;
    private final CharSequence negativeText;
    private final OnDialogClickListener positiveListener;
    private final OnDialogClickListener negativeListener;
    /**
     * Zero means no override: the title falls back to centred and the message keeps its layout
     * gravity.
     */
    private final int titleGravity;
    private final int messageGravity;
    private final boolean isSinglePositiveButton;
    private final boolean isCancelableOnTouchOutside;

    /**
     * Null until onCreate inflates the layout; it can also be read and replaced through getBinding
     * and setBinding.
     */
    public CommonDialogLayBinding binding;

    private CommonDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText, OnDialogClickListener positiveListener,
                         OnDialogClickListener negativeListener, int titleGravity, int messageGravity, boolean isSinglePositiveButton, boolean isCancelableOnTouchOutside) {
        super(context, R.style.CommonPromptDialogTheme);
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.titleGravity = titleGravity;
        this.messageGravity = messageGravity;
        this.isSinglePositiveButton = isSinglePositiveButton;
        this.isCancelableOnTouchOutside = isCancelableOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's layout params are assigned by setContentView.
        CommonDialogLayBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), R.layout.common_dialog_lay, null, false);
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setCanceledOnTouchOutside(isCancelableOnTouchOutside);

        // Message only: the title view is hidden and the message text is shown.
        if (title == null && message != null) {
            getBinding().commonTitleTv.setVisibility(View.GONE);
            getBinding().commonMessageTv.setText(message);
            // 设置 message 的对齐方式
            if (messageGravity != 0) {
                getBinding().commonMessageTv.setGravity(messageGravity);
            }
        } else if (title != null && message != null) {
            getBinding().commonTitleTv.setVisibility(View.VISIBLE);
            getBinding().commonTitleTv.setText(title);
            getBinding().commonMessageTv.setText(message);
            // 设置 title 的对齐方式
            getBinding().commonTitleTv.setGravity(Gravity.CENTER);
            if (titleGravity != 0) {
                getBinding().commonTitleTv.setGravity(titleGravity);
            }
            // 设置 message 的对齐方式
            if (messageGravity != 0) {
                getBinding().commonMessageTv.setGravity(messageGravity);
            }
        } else if (title != null && message == null) {
            getBinding().commonTitleTv.setVisibility(View.GONE);
            getBinding().commonMessageTv.setText(title);
            getBinding().commonMessageTv.setGravity(titleGravity != 0 ? titleGravity : Gravity.CENTER); // 没有 title，title 变 message
        } else {
            Logger4.log("title and message were null!!!");
            return;
        }

        // The title view is hidden in both the message-only and title-only cases, so the message
        // moves up to the top.
        if (getBinding().commonTitleTv.getVisibility() == View.GONE) {
            // 没有 title 时，去掉 message 的 topMargin
            ((ViewGroup.MarginLayoutParams) getBinding().commonMessageTv.getLayoutParams()).topMargin = (0);
        }

        // Single-button mode hides cancel; negativeText and negativeListener are then not used.
        if (isSinglePositiveButton) {
            getBinding().commonCancelTv.setVisibility(View.GONE);
        } else {
            getBinding().commonCancelTv.setVisibility(View.VISIBLE);
            // A null text keeps the label defined in the layout.
            if (negativeText != null) {
                getBinding().commonCancelTv.setText(negativeText);
            }
            getBinding().commonCancelTv.setOnClickListener(v -> {
                // dismiss() runs before the listener, so the listener receives a dialog that is
                // already dismissing.
                dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(this, v);
                }
            });
        }

        if (positiveText != null) {
            getBinding().commonConfirmTv.setText(positiveText);
        }
        getBinding().commonConfirmTv.setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(this, v);
            }
        });
    }


    /**
     * Window attributes are applied on each start, after the content view exists, so the width,
     * gravity and dim are reapplied each time the dialog is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        PromptDialogStyle.apply(this);
    }

    /**
     * Receives the dialog and the button view that was clicked; it is called after dismiss().
     */
    public interface OnDialogClickListener {
        void onClick(CommonDialog dialog, View view);
    }

    /**
     * Collects the constructor's arguments. Fields left unset stay null, 0 or false, except
     * cancel-on-touch-outside, which starts as true.
     */
    public static final class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnDialogClickListener positiveListener;
        private OnDialogClickListener negativeListener;
        private int titleGravity;
        private int messageGravity;
        private boolean isSinglePositiveButton;
        private boolean isCancelableOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
            isCancelableOnTouchOutside = true;
        }

        /**
         * Resolves a string resource through the builder's context; an unknown id makes getString
         * throw Resources.NotFoundException.
         */
        private String getStringFromRes(int resId) {
            return context.getString(resId);
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int resId) {
            return title(getStringFromRes(resId));
        }

        public Builder message(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder message(int resId) {
            return message(getStringFromRes(resId));
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder positiveText(int resId) {
            return positiveText(getStringFromRes(resId));
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder negativeText(int resId) {
            return negativeText(getStringFromRes(resId));
        }

        public Builder positiveListener(OnDialogClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder negativeListener(OnDialogClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder titleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder messageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        private float messageSize = -1;

        public Builder isCancelableOnTouchOutside(boolean isCancelableOnTouchOutside) {
            this.isCancelableOnTouchOutside = isCancelableOnTouchOutside;
            return this;
        }

        public Builder singlePositiveButton(boolean isSinglePositiveButton) {
            this.isSinglePositiveButton = isSinglePositiveButton;
            return this;
        }

        /**
         * Each call builds a new dialog from the current values, so one builder can create several
         * dialogs.
         */
        public CommonDialog create() {
            return new CommonDialog(context, title, message, positiveText, negativeText, positiveListener, negativeListener, titleGravity, messageGravity, isSinglePositiveButton, isCancelableOnTouchOutside);
        }

    }

    public CommonDialogLayBinding getBinding() {
        return binding;
    }

    public void setBinding(CommonDialogLayBinding binding) {
        this.binding = binding;
    }
}
