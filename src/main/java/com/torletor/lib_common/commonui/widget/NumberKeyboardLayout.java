/*
 * Hosts an on-screen number keyboard with an input field, a confirm button and a view that hides
 * the whole layout when tapped. The children are inflated once into this layout by
 * initChildLayout, which runs after XML inflation; instances built in code must call it themselves
 * before any setter or show, since those dereference the fields it fills. Text is changed through
 * addInputChar and deleteInputChar, which edit the field at its cursor, and getInputStr reads it
 * back.
 */
package com.torletor.lib_common.commonui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.lib_common.R;

public class NumberKeyboardLayout extends LinearLayout {
    private NumberKeyboardView keyboardView;
    private EditText countInputEt;
    private TextView confirmTv;
    private View view;

    public NumberKeyboardLayout(Context context) {
        super(context);
    }

    public NumberKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addInputChar(String input) {
        if (countInputEt != null) {
            // Inserts at the cursor rather than appending: text 12 with the cursor at 1 and input
            // 3 becomes 132.
            int index = countInputEt.getSelectionStart();//获取光标所在位置
            Editable editable = countInputEt.getText();//获取EditText的文字
            editable.insert(index, input);
        }
    }

    public void deleteInputChar() {
        if (countInputEt != null) {
            int index = countInputEt.getSelectionStart();//获取光标所在位置
            // At index 0 there is nothing before the cursor, so nothing is deleted.
            if (index > 0) {
                Editable editable = countInputEt.getText();//获取EditText的文字
                editable.delete(index - 1, index);//删除index之前的字符串
            }
        }
    }

    public String getInputStr() {
        String countStr = countInputEt.getText().toString();
        if (TextUtils.isEmpty(countStr)) {
            countStr = "";
        }
        return countStr;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void initChildLayout() {
        // Returning early stops a second call from inflating the layout again.
        if (keyboardView != null) {
            return;
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tim_view_keyboard_lay, this, true);
        keyboardView = v.findViewById(R.id.view_keyboard);
        view = v.findViewById(R.id.view);
        countInputEt = v.findViewById(R.id.gift_count_input_et);
        // TYPE_NULL keeps the system keyboard from opening for the field, so only this layout's
        // methods edit it.
        countInputEt.setInputType(InputType.TYPE_NULL);
        keyboardView.setShowCancelButton(false);

        confirmTv = v.findViewById(R.id.gift_count_confirm_tv);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initChildLayout();
    }

    public void setBackKeyIcon(Drawable drawable) {
        keyboardView.setBackKeyIcon(drawable);
    }

    public void setConfirmListener(OnClickListener listener) {
        confirmTv.setOnClickListener(listener);
    }

    public void setDefaultInputStr() {
        countInputEt.setText("");
    }


    public void setIOnKeyboardListener(NumberKeyboardView.IOnKeyboardListener listener) {
        keyboardView.setIOnKeyboardListener(listener);
    }

    public void show(Context context) {
        setVisibility(VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system soft keyboard is closed so it is not open alongside the number keyboard.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void shuffleKeyboard() {
        keyboardView.shuffleKeyboard();
    }
}
