/*
 * Builds a number pad in code as a vertical LinearLayout of four horizontal rows: three rows of
 * three digit keys, then a row holding cancel, one digit key and delete. The digit order lives in
 * digits and bindDigits copies it onto the digit key views, so shuffleKeyboard reorders the list
 * and rebinds without rebuilding any view. Every click goes through the listener field, so presses
 * made before setIOnKeyboardListener are dropped.
 */
package com.torletor.lib_common.commonui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A number pad: ten digit keys in rows of three, a delete key and an optional cancel key. Each
 * key press goes to the IOnKeyboardListener; shuffleKeyboard puts the digits in a random order.
 */
public class NumberKeyboardView extends LinearLayout {

    /** Told of each key press. */
    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String number);

        void onDeleteKeyEvent();

        void onCancel();
    }

    /**
     * Index i of this list is the text of digitKeys index i; it starts as 1 to 9 then 0, so the
     * tenth key, at the bottom middle, shows 0.
     */
    private final List<String> digits = new ArrayList<>();
    private final List<TextView> digitKeys = new ArrayList<>();
    private TextView cancelKey;
    private ImageView deleteKey;
    private IOnKeyboardListener listener;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 1; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        digits.add("0");
        buildKeys();
    }

    private TextView newKey(String text) {
        TextView key = new TextView(getContext());
        key.setGravity(Gravity.CENTER);
        key.setTextSize(20f);
        key.setText(text);
        // Converts 48 dp to pixels, e.g. at density 3 the key is at least 144 px tall.
        key.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        return key;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void buildKeys() {
        // Width 0 with weight 1 splits each row into three equal cells; each key gets its own copy
        // of these params.
        LayoutParams cell = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        LinearLayout row = null;
        for (int i = 0; i < 9; i++) {
            // i values 0, 3 and 6 each open a new row, so the nine keys fill three rows of three.
            if (i % 3 == 0) {
                row = newRow();
            }
            TextView key = newKey("");
            digitKeys.add(key);
            row.addView(key, new LayoutParams(cell));
        }
        row = newRow();
        cancelKey = newKey("取消");
        cancelKey.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
        row.addView(cancelKey, new LayoutParams(cell));
        // Added tenth, so this key pairs with index 9 of digits and shows 0 until a shuffle.
        TextView zero = newKey("");
        digitKeys.add(zero);
        row.addView(zero, new LayoutParams(cell));
        deleteKey = new ImageView(getContext());
        deleteKey.setScaleType(ImageView.ScaleType.CENTER);
        deleteKey.setContentDescription("删除");
        deleteKey.setOnClickListener(v -> {
            if (listener != null) listener.onDeleteKeyEvent();
        });
        row.addView(deleteKey, new LayoutParams(cell));
        bindDigits();
    }

    /**
     * Each lambda captures the digit read at bind time and replaces the key's previous listener,
     * so after a shuffle a key reports the digit it now shows.
     */
    private void bindDigits() {
        for (int i = 0; i < digitKeys.size(); i++) {
            String digit = digits.get(i);
            TextView key = digitKeys.get(i);
            key.setText(digit);
            key.setOnClickListener(v -> {
                if (listener != null) listener.onInsertKeyEvent(digit);
            });
        }
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.listener = listener;
    }

    public void setShowCancelButton(boolean show) {
        // INVISIBLE keeps the cell's space, so the zero and delete keys stay in place when cancel
        // is hidden.
        cancelKey.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setBackKeyIcon(Drawable drawable) {
        deleteKey.setImageDrawable(drawable);
    }

    public void shuffleKeyboard() {
        // Only the texts move; the ten key views keep their positions.
        Collections.shuffle(digits);
        bindDigits();
    }
}
