/*
 * A ClickableSpan that hands both click handling and text styling to one listener, which must not
 * be null. super.updateDrawState is not called, so the span gets no default link colour or
 * underline unless the listener sets them.
 */
package com.torletor.lib_common.commonui.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TextClickSpan extends ClickableSpan {
    private OnTextViewClickListener mListener;

    public interface OnTextViewClickListener {
        //设置样式
        void setStyle(TextPaint ds);
        //点击事件回调
        void clickTextView();
    }

    public TextClickSpan(OnTextViewClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View view) {
        mListener.clickTextView();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        mListener.setStyle(ds);
    }
}
