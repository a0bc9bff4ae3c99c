/*
 * The layout is built in code: a white padded column holding the tip text, the checkbox, and a
 * pink label that acts as the confirm button. Both callbacks are set after construction and
 * checked for null when an event happens, so a toggle or click before its setter runs is dropped.
 * Neither control dismisses the dialog by itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The tip shown before the chat opens the photo album: what a sent photo is for, a "don't show
 * again" box (its changes go to the skip callback) and a confirm button that hands on whether the
 * box is ticked.
 */
public final class AlbumTipDialog extends Dialog {
    private final CheckBox skipBox;
    private Function1<? super Boolean, Unit> skipCallback;
    private Function1<? super Boolean, Unit> confirmCallback;

    public AlbumTipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, e.g. 32 px at density 2.0; the confirm label uses half of that for its
        // top and bottom padding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        column.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(context);
        tip.setText("请选择要发送给对方的照片，仅发送你选中的那一张。");
        tip.setTextColor(Color.parseColor("#222222"));
        column.addView(tip);
        skipBox = new CheckBox(context);
        skipBox.setText("下次不再提示");
        // This fires on every toggle, unticking included, and passes the new state.
        skipBox.setOnCheckedChangeListener((box, checked) -> {
            if (skipCallback != null) skipCallback.invoke(checked);
        });
        column.addView(skipBox);
        TextView confirm = new TextView(context);
        confirm.setText("去选择");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(Color.parseColor("#FF4A8F"));
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        confirm.setOnClickListener(v -> {
            // The box is read at click time, so the confirm callback gets the current state even
            // if no skip callback was ever set.
            if (confirmCallback != null) confirmCallback.invoke(skipBox.isChecked());
        });
        column.addView(confirm);
        setContentView(column);
    }

    public void setSkipCallback(Function1<? super Boolean, Unit> callback) {
        skipCallback = callback;
    }

    public void setConfirmCallback(Function1<? super Boolean, Unit> callback) {
        confirmCallback = callback;
    }
}
