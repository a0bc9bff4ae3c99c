package unnamed;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown behind the "get code" buttons of the login screens: while it runs the bound button is
 * disabled and shows the seconds left; when it ends the button is enabled again.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private TextView textView;
    private Drawable disabledBg;
    private Drawable enabledBg;
    private int disabledColor;
    private int enabledColor;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public SmsCountDownTimer bindTextViews(TextView textView, Drawable disabledBg, Drawable enabledBg,
                                           int disabledColor, int enabledColor) {
        this.textView = textView;
        this.disabledBg = disabledBg;
        this.enabledBg = enabledBg;
        this.disabledColor = disabledColor;
        this.enabledColor = enabledColor;
        return this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView == null) return;
        textView.setEnabled(false);
        textView.setText(Math.max((millisUntilFinished + 999L) / 1000L, 1L) + "S后重新获取");
        textView.setTextColor(disabledColor);
        textView.setBackground(disabledBg);
    }

    @Override
    public void onFinish() {
        if (textView == null) return;
        textView.setEnabled(true);
        textView.setText("获取验证码");
        textView.setTextColor(enabledColor);
        textView.setBackground(enabledBg);
    }
}
