/*
 * A Switch that keeps a reference to its checked-change listener, so setCheckedRaw can change the
 * state without notifying that listener.
 */
package com.torvavio.lib_middle.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchEx extends Switch {
    public SwitchEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwitchEx(Context context) {
        super(context);

    }

    public OnCheckedChangeListener checkedListener;

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Keeps the listener because Switch offers no getter for it.
        this.checkedListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * 自动设置开关状态，例如不开启监听器的时候，设置开关状态
     */
    public void setCheckedRaw(boolean checked) {
        // The listener is detached around setChecked, so this change never reaches it.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(checkedListener);
    }
}
