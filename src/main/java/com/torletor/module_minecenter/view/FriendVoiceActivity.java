/*
 * Edits a short self-introduction, capped at MAX_LENGTH characters, and hands it back to the
 * caller. initView seeds the input from the EXTRA_CONTENT intent extra, wires the toolbar and the
 * count label, and installs a watcher that cuts overlong text back. submit trims the text, rejects
 * empty input and returns it as a RESULT_OK result on the same intent. Both the toolbar action and
 * the subtitle view reach submit through a fast-click guard.
 */
package com.torletor.module_minecenter.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActFriendVoiceLayBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ClickGuard;
import unnamed.StringUtils;

public final class FriendVoiceActivity extends BaseBindingActivity<UserActFriendVoiceLayBinding> {
    /**
     * The same key both receives the starting text and returns the edited text.
     */
    public static final String EXTRA_CONTENT = "extra_friend_voice_content";
    /**
     * The limit is enforced in three places: the LengthFilter, the watcher's truncation and the
     * final cut in submit.
     */
    public static final int MAX_LENGTH = 100;
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_friend_voice_lay;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        TextView titleView = getBinding().rootLayout.findViewById(MineCenterResources.Id.title_text);
        titleView.setText("自我介绍");

        ImageView backView = getBinding().rootLayout.findViewById(MineCenterResources.Id.back_image);
        backView.setOnClickListener(view -> onBackClick(this, view));

        TextView actionView = getBinding().rootLayout.findViewById(MineCenterResources.Id.right_text);
        actionView.setText("完成");
        actionView.setTextColor(Color.parseColor("#FF3B5C"));
        actionView.setOnClickListener(view -> onConfirmClick(this, view));

        getBinding().subtitleView.setOnClickListener(view -> onSaveClick(this, view));
        getBinding().inputField.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});

        String friendVoiceContent = getIntent().getStringExtra(EXTRA_CONTENT);
        String initialContent = friendVoiceContent != null ? friendVoiceContent : "";
        // An overlong incoming extra is cut to the limit, e.g. 130 characters become the first
        // 100, so the field never starts over the cap.
        if (initialContent.length() > MAX_LENGTH) {
            initialContent = initialContent.substring(0, MAX_LENGTH);
        }
        getBinding().inputField.setText(initialContent);
        // This moves the cursor to the end of prefilled text; it is skipped for empty text, where
        // position 0 is already the end.
        if (initialContent.length() > 0) {
            getBinding().inputField.setSelection(initialContent.length());
        }

        // The label is set once here, because the watcher is added afterwards and did not see the
        // initial setText.
        updateCountLabel();
        getBinding().inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label refreshes on every edit, including the truncating setText in
                // afterTextChanged.
                updateCountLabel();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String text = s.toString();
                if (text == null || text.length() <= MAX_LENGTH) {
                    return;
                }
                // This setText re-enters the watcher, but the new text is exactly 100 characters
                // and passes the length check, so it runs only one extra round.
                getBinding().inputField.setText(text.substring(0, MAX_LENGTH));
                getBinding().inputField.setSelection(MAX_LENGTH);
                KotlinUtilKt.showToast("最多只能输入100个字", false, 1, null);
            }
        });
    }

    private final void updateCountLabel() {
        Editable text = getBinding().inputField.getText();
        int currentLength = text != null ? text.length() : 0;
        // The label shows, e.g., "37/100"; min keeps the display at "100/100" if the field briefly
        // holds more before truncation.
        getBinding().titleView.setText(Math.min(currentLength, MAX_LENGTH) + "/" + MAX_LENGTH);
    }

    public final void submit() {
        Editable text = getBinding().inputField.getText();
        String rawText;
        String content;
        if (text != null && (rawText = text.toString()) != null) {
            // Surrounding whitespace is removed before the checks, so input made only of spaces
            // counts as empty.
            content = StringUtils.trim(rawText).toString();
        } else {
            content = null;
        }
        // A missing text becomes an empty string, so a single emptiness check covers both cases.
        if (content == null) {
            content = "";
        }
        if (content.length() == 0) {
            KotlinUtilKt.showToast("自我介绍不能为空", false, 1, null);
            return;
        }
        // The trimmed text is capped again before it is returned, so the caller never receives
        // more than 100 characters.
        if (content.length() > MAX_LENGTH) {
            content = content.substring(0, MAX_LENGTH);
        }
        getIntent().putExtra(EXTRA_CONTENT, content);
        // The intent that brought the text in also carries the result
        // back.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    public static void onBackClick(FriendVoiceActivity activity, View view) {
        activity.finish();
    }

    /**
     * The guard drops rapid repeat taps, so submit, and with it setResult and finish, does not run
     * twice.
     */
    public static void onConfirmClick(FriendVoiceActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.submit();
    }

    /**
     * This second entry point to submit takes the same guard, so taps on the subtitle and the
     * toolbar action cannot double-submit.
     */
    public static void onSaveClick(FriendVoiceActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.submit();
    }

}
