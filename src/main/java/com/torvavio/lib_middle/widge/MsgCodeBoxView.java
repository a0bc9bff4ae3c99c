/*
 * Box-style variant of the four-slot code input: it keeps all of MsgCodeLineView's behaviour and
 * only changes which layout is inflated.
 */
package com.torvavio.lib_middle.widge;

import android.content.Context;
import android.util.AttributeSet;

import com.torvavio.lib_middle.ResourceIds;

public class MsgCodeBoxView extends MsgCodeLineView {

    public MsgCodeBoxView(Context context) {
        super(context);
    }

    public MsgCodeBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgCodeBoxView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the parent constructor through init, so it must not rely on any field of this
     * subclass.
     */
    @Override public int getInflateLayout() {
        return ResourceIds.MiddleResLayouts.msgCodeBox;
    }
}
