/*
 * Activity that shows the "msg" intent extra as plain text filling the screen and scrolling when
 * it is too long.
 */
package com.torletor.lib_common.commonbase.baseview;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.lib_base.exter.ui.BaseActivity;

public final class DialogActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String msg = getIntent().getStringExtra("msg");
        TextView textView = new TextView(this);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Margins are raw pixels, 10 on each side, not density-scaled.
        marginLayoutParams.leftMargin = 10;
        marginLayoutParams.rightMargin = 10;
        marginLayoutParams.topMargin = 10;
        marginLayoutParams.bottomMargin = 10;
        textView.setLayoutParams(marginLayoutParams);
        textView.setText(msg);
        // ScrollingMovementMethod lets long text scroll inside the TextView itself, with no
        // ScrollView wrapper.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        setContentView(textView);
    }
}
