/*
 * Builds a vertical white list of three text rows in code and wraps it in a focusable PopupWindow
 * shown below an anchor. Each row dismisses the popup before passing its action number to the
 * listener set through setOnMenuClickListener. With no listener, a tap only closes the menu.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The message tab's "more" menu: 1 marks every conversation read, 2 deletes all messages, 3 turns
 * do-not-disturb on or off (its label follows the mode the menu was built with).
 */
public final class MsgMenuPopup {
    public static final int ACTION_READ_ALL = 1;
    public static final int ACTION_DELETE_ALL = 2;
    public static final int ACTION_TOGGLE_DND = 3;

    public interface OnMenuClickListener {
        void onMenuClick(int action);
    }

    private final PopupWindow popupWindow;
    private OnMenuClickListener listener;

    public MsgMenuPopup(Activity activity, boolean isDndMode) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addItem(content, "一键已读", ACTION_READ_ALL);
        addItem(content, "删除全部消息", ACTION_DELETE_ALL);
        addItem(content, isDndMode ? "关闭勿扰" : "开启勿扰", ACTION_TOGGLE_DND);
        // The last argument makes the window focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with setOutsideTouchable lets a tap outside the menu
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    private void addItem(LinearLayout content, String label, int action) {
        TextView item = new TextView(content.getContext());
        item.setText(label);
        item.setTextColor(0xFF333333);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels: at density 3.0, pad is 36 px, giving 36 px above and below
        // and 72 px at each side.
        int pad = (int) (12 * content.getResources().getDisplayMetrics().density);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setOnClickListener(v -> {
            popupWindow.dismiss();
            // listener is read at tap time, so a listener set after construction still applies.
            if (listener != null) {
                listener.onMenuClick(action);
            }
        });
        content.addView(item);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void showAt(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
