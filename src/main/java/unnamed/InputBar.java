package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torletor.module_chat.R;

/**
 * The self-IM chat's media row under its text box: the photo entry with its icon, the
 * hold-to-talk button inside its touch area, the dice and the finger-guessing game.
 * SelfImChatController enables them and takes their taps.
 */
public final class InputBar {
    private final View sendButton;
    private final View sendIcon;
    private final View recordArea;
    private final TextView pressToTalkView;
    private final View attachButton;
    private final View uploadButton;
    private final EditText textInput;

    public InputBar(View root) {
        sendButton = root.findViewById(R.id.media_photo_button);
        sendIcon = root.findViewById(R.id.media_photo_icon);
        recordArea = root.findViewById(R.id.media_record_area);
        pressToTalkView = root.findViewById(R.id.media_press_to_talk);
        attachButton = root.findViewById(R.id.media_dice_button);
        uploadButton = root.findViewById(R.id.media_guess_button);
        textInput = root.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.chat_message_input);
    }

    public View getSendButton() {
        return sendButton;
    }

    public View getSendIcon() {
        return sendIcon;
    }

    public View getRecordArea() {
        return recordArea;
    }

    public TextView getPressToTalkView() {
        return pressToTalkView;
    }

    public View getAttachButton() {
        return attachButton;
    }

    public View getUploadButton() {
        return uploadButton;
    }

    /** Takes the focus (and so the keyboard) off the text box while a game result is sent. */
    public void resetInput() {
        if (textInput != null) textInput.clearFocus();
    }
}
