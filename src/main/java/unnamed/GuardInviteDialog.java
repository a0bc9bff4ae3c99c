/*
 * Builds a rounded white card in code, with a centred message over two full-width buttons, and
 * sets it as the dialog's content. The constructor lays out the card, and the private button
 * helper builds each button and wires its click to the given action.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The chat's love-guard invite prompt (FunQuestionController.showInviteDialog): invite the peer to guard,
 * or go back to the questions. Each choice closes the dialog and then runs its action.
 */
public final class GuardInviteDialog extends Dialog {

   public GuardInviteDialog(Context context, Function0<Unit> onInvite, Function0<Unit> onRetry) {
      super(context, R.style.ShareDialog);
      float density = context.getResources().getDisplayMetrics().density;
      // Sixteen dp in pixels, and the one spacing unit of the card. At density 3 it is 48 px: the
      // card padding is 48 px, and each button gets 24 px of vertical padding and a 24 px top
      // margin.
      int pad = (int) (16 * density);
      LinearLayout root = new LinearLayout(context);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setPadding(pad, pad, pad, pad);
      GradientDrawable background = new GradientDrawable();
      background.setColor(Color.WHITE);
      // The corners are rounded by the drawable, not by the dialog window, so the
      // R.style.ShareDialog theme decides what shows around them.
      background.setCornerRadius(12 * density);
      root.setBackground(background);
      TextView message = new TextView(context);
      message.setText("\u9080\u8bf7\u5bf9\u65b9\u6210\u4e3a\u4f60\u7684\u5b88\u62a4");
      message.setTextColor(Color.parseColor("#222222"));
      message.setTextSize(16f);
      message.setGravity(Gravity.CENTER);
      root.addView(message);
      // The invite button is added before the retry button, so it sits above it in the vertical
      // layout.
      root.addView(button(context, "\u53d1\u9001\u5b88\u62a4\u9080\u8bf7", "#FF4A8F", Color.WHITE, onInvite, pad));
      root.addView(button(context, "\u518d\u6765\u4e00\u9898", "#F2F2F2", Color.parseColor("#222222"), onRetry, pad));
      setContentView(root);
   }

   private TextView button(Context context, String text, String fill, int textColor, Function0<Unit> action, int pad) {
      TextView button = new TextView(context);
      button.setText(text);
      button.setTextColor(textColor);
      button.setGravity(Gravity.CENTER);
      button.setPadding(pad, pad / 2, pad, pad / 2);
      button.setBackgroundColor(Color.parseColor(fill));
      // MATCH_PARENT makes each button as wide as the card inside its padding. WRAP_CONTENT lets
      // the text and padding set its height.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
      params.topMargin = pad / 2;
      button.setLayoutParams(params);
      // The click handler captures this dialog and the action. dismiss() runs first, so the action
      // runs only after this dialog has been asked to close.
      button.setOnClickListener(v -> {
         dismiss();
         action.invoke();
      });
      return button;
   }
}
