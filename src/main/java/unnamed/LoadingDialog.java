package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.torletor.lib_common.R;

/**
 * The waiting dialog of the base screens: a spinner with an optional message, not cancelable by
 * a touch outside.
 */
public class LoadingDialog extends Dialog {
    private CharSequence message = "";
    private TextView tips;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading_style);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_waiting_lay);
        tips = findViewById(R.id.waiting_dialog_tips);
        tips.setText(message);
    }

    public void setMessage(CharSequence msg) {
        message = msg == null ? "" : msg;
        if (tips != null) {
            tips.setText(message);
        }
    }
}
