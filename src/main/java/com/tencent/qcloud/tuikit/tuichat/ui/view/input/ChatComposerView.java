/*
 * An InputView preset for chat composing: both constructors pass style 0 and a true flag to the
 * four-argument InputView constructor.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;

public final class ChatComposerView extends InputView {
    public ChatComposerView(Context context) {
        this(context, null);
    }

    public ChatComposerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, true);
    }
}
