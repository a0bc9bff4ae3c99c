/*
 * Stand-in for TUIChat's InputView (Tencent TUIKit, not served; this kit is a customised one): a text box and a
 * send button that send through the chat's presenter and, unless compact, the customised bar's gift, video-call and
 * voice-call buttons, which hand their taps to the chat screen as the app's events (ChatDetailInputClickEvent,
 * AvdInputClickEvent 1 video, 2 voice); the customer-service chat hides them.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.torletor.lib_common.bean.AvdInputClickEvent;
import com.torletor.lib_common.bean.BaseOptEvent;
import com.torletor.lib_common.bean.ChatDetailInputClickEvent;

import org.greenrobot.eventbus.EventBus;

public class InputView extends LinearLayout {
    private final EditText textInput;
    private final Button sendButton;
    private LinearLayout tools;
    private ChatPresenter presenter;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, false);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr, boolean compact) {
        super(context, attrs, defStyleAttr);
        textInput = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("发送");
        textInput.setId(R.id.chat_message_input);
        sendButton.setId(R.id.send_btn);
        LinearLayout textRow = this;
        if (!compact) {
            setOrientation(VERTICAL);
            textRow = new LinearLayout(context);
            addView(textRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tools = new LinearLayout(context);
            tool(context, R.id.llGiftLay, "礼物", new ChatDetailInputClickEvent());
            tool(context, R.id.llCallVidLay, "视频", new AvdInputClickEvent(1));
            tool(context, R.id.llCallAvdLay, "语音", new AvdInputClickEvent(2));
            addView(tools, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        textRow.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        textRow.addView(sendButton);
        sendButton.setOnClickListener(v -> {
            if (presenter == null) return;
            presenter.sendText(textInput.getText().toString());
            textInput.setText("");
        });
    }

    private void tool(Context context, int id, String label, BaseOptEvent event) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(label);
        button.setGravity(android.view.Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(v -> EventBus.getDefault().post(event));
        tools.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }


    /** Customer-service mode: the peer is the service desk. */
    public void showKeFuView(boolean show) {
        setVisibility(VISIBLE);
        if (tools != null) tools.setVisibility(show ? GONE : VISIBLE);
    }

    /** The IM stand-in keeps the picked image's address (there is no upload: COS is not served). */
    public void sendImgMsg(Uri uri) {
        if (presenter != null && uri != null) presenter.sendImage(uri.toString());
    }
}
