/* Stand-in for TUIChat's InputView (Tencent TUIKit, not served): a text box and a send button that send through the chat's presenter. */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

public class InputView extends LinearLayout {
    private final EditText textInput;
    private final Button sendButton;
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
        addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sendButton);
        sendButton.setOnClickListener(v -> {
            if (presenter == null) return;
            presenter.sendText(textInput.getText().toString());
            textInput.setText("");
        });
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }


    /** Customer-service mode: the peer is the service desk. */
    public void showKeFuView(boolean show) {
        setVisibility(VISIBLE);
    }

    /** The IM stand-in keeps the picked image's address (there is no upload: COS is not served). */
    public void sendImgMsg(Uri uri) {
        if (presenter != null && uri != null) presenter.sendImage(uri.toString());
    }
}
