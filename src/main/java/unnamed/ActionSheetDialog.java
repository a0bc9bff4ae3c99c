/*
 * The sheet is built entirely in code: a title-less dialog holding a white vertical column of
 * three centred text rows, pinned to the bottom edge at full width. One helper builds every row
 * and wires its click to dismiss the sheet and then run its optional action. The cancel row passes
 * no action, so it is drawn grey and only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The chat's photo sheet at the bottom of the screen: a view-once (burn after reading) photo, a
 * plain photo, or cancel. A choice closes the sheet before its action runs.
 */
public final class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context, Function0<Unit> onBurnAfterRead, Function0<Unit> onPhoto) {
        super(context);
        // Android requires window features to be requested before content is added, so this has to
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        column.addView(row(context, "阅后即焚照片", onBurnAfterRead));
        column.addView(row(context, "普通照片", onPhoto));
        column.addView(row(context, "取消", null));
        setContentView(column);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background removes the default dialog frame, so only the white
            // column shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(Context context, String label, Function0<Unit> action) {
        TextView row = new TextView(context);
        row.setText(label);
        row.setTextSize(16f);
        row.setTextColor(action == null ? Color.GRAY : Color.parseColor("#222222"));
        row.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels; at density 3.0 that is 42 px on every side.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> {
            dismiss();
            if (action != null) action.invoke();
        });
        return row;
    }
}
