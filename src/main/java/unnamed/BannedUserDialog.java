/*
 * Shows a non-cancelable, bottom-anchored dialog telling the user that an account is banned, and
 * recognizes ban responses either by error code or by the text of a 400 error. showBannedDialog
 * builds the dialog from a layout and fills in the title and a message, with the violation phrase
 * colored by buildViolationText. When the button is tapped, the dialog is dismissed before onKnow
 * is called. isBannedCode and isBannedMessage are independent checks that share no state.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torletor.lib_common.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 用户封禁弹窗 + 错误码识别。
 *
 * 弹窗贴底显示，不可取消、点击遮罩不可关闭，点击确认按钮后关闭并交给 onKnow 回调处理。
 */
public final class BannedUserDialog {

    public static final int BANNED_CODE = 3;
    /**
     * Shared instance; the class holds no mutable state, only constants.
     */
    public static final BannedUserDialog INSTANCE = new BannedUserDialog();

    public static final String USER_BANNED_TITLE = "用户封禁";
    public static final String VIOLATION_PHRASE = "“存在严重违规行为”";
    /**
     * Embeds VIOLATION_PHRASE so that buildViolationText can find the phrase inside the message
     * and color it.
     */
    public static final String VIOLATION_MESSAGE = "由于该用户" + VIOLATION_PHRASE + "严重影响社区氛围，经官方判定封号，一起维护健康文明的社区环境，人人有责。";
    public static final String BANNED_CHAT_TIP = "该账号已被封禁，无法和Ta聊天";

    public Dialog showBannedDialog(final Activity activity, final Function0<Unit> onKnow) {
        // Returns null without showing anything when the activity is missing, finishing or
        // destroyed, so callers must handle a null result.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return null;
        final AppDialog dialog = new AppDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_dialog_peer_banned);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle = dialog.findViewById(R.id.commonTvPeerBannedTitle);
        if (tvTitle != null) {
            tvTitle.setText(USER_BANNED_TITLE);
        }
        TextView tvMessage = dialog.findViewById(R.id.commonTvPeerBannedMessage);
        if (tvMessage != null) {
            tvMessage.setText(buildViolationText());
        }
        TextView btn = dialog.findViewById(R.id.commonBtnPeerBannedKnow);
        if (btn != null) {
            // Dismisses before running onKnow, so the callback sees the dialog already closed;
            // onKnow is invoked without a null check and must be non-null.
            btn.setOnClickListener(v -> {
                dialog.dismiss();
                onKnow.invoke();
            });
        }

        dialog.show();

        // Window attributes are applied after show(): full width, wrapped height, anchored to the
        // bottom, a transparent background, and a 0.58 dim behind the dialog.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = android.view.Gravity.BOTTOM;
            params.dimAmount = 0.58f;
            window.setAttributes(params);
        }
        return dialog;
    }

    /** 按错误码识别是否为封禁意图。 */
    public boolean isBannedCode(Integer code) {
        // A null code gives false; otherwise the unboxed value must equal BANNED_CODE.
        return code != null && code == BANNED_CODE;
    }

    /**
     * 识别 code==400 时携带的封禁文案（含"封禁/封号"，且含"主页/查看"或"无法聊天/无法和Ta聊天"）。
     * 输入空或为空白返回 false。
     */
    public boolean isBannedMessage(int code, String error) {
        if (code != 400) return false;
        String text = error == null ? "" : error;
        if (StringUtils.isBlank(text)) return false;
        boolean hasBan = StringUtils.contains(text, "封禁", false, 2, null)
                || StringUtils.contains(text, "封号", false, 2, null);
        boolean hasHint = StringUtils.contains(text, "主页", false, 2, null)
                || StringUtils.contains(text, "查看", false, 2, null);
        boolean hasChat = StringUtils.contains(text, "无法聊天", false, 2, null)
                || StringUtils.contains(text, "无法和Ta聊天", false, 2, null);
        // Example: code 400 with the text BANNED_CHAT_TIP gives true, through 封禁 and 无法和Ta聊天; the
        // same text with code 3 gives false here, because only 400 is accepted.
        return hasBan && (hasHint || hasChat || StringUtils.contains(text, BANNED_CHAT_TIP, false, 2, null));
    }

    public SpannableString buildViolationText() {
        SpannableString text = new SpannableString(VIOLATION_MESSAGE);
        int index = StringUtils.indexOf(VIOLATION_MESSAGE, VIOLATION_PHRASE, 0, false, 6, null);
        // If the phrase is not found, the text is returned without a span; in this message the
        // phrase follows the five characters 由于该用户, so the span covers indices 5 to 15.
        if (index >= 0) {
            text.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#E75F9C")),
                    index,
                    index + VIOLATION_PHRASE.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return text;
    }
}
