/*
 * Window styling for prompt dialogs. It centres the window with wrapped height, dims what lies
 * behind, and clears the background and decor padding. The width comes from contentWidth, which
 * prefers 340dp but keeps a 24dp margin on each side.
 */
package com.torletor.lib_common.commonui.widget.commdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class PromptDialogStyle {

    private PromptDialogStyle() {
    }

    public static void apply(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = contentWidth(dialog.getContext());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.42f;
        // Sets the dim flag and clears the fullscreen flag, leaving all other flags unchanged.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

    /**
     * Returns the smaller of 340dp and the screen width minus 48dp, but never less than 1 px.
     * Example at density 3 on a 1080 px screen: preferred 1020, max 1080 - 144 = 936, result 936.
     */
    public static int contentWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthPx = metrics.widthPixels;
        // The configuration width in dp is converted to pixels and caps the metrics width only
        // when positive, since 0 means the value is undefined.
        int widthDp = Math.round(context.getResources().getConfiguration().screenWidthDp * metrics.density);
        if (widthDp > 0) {
            widthPx = Math.min(widthPx, widthDp);
        }
        int preferred = Math.round(340f * metrics.density);
        int maxAllowed = widthPx - Math.round(48f * metrics.density);
        return Math.max(1, Math.min(preferred, maxAllowed));
    }
}
