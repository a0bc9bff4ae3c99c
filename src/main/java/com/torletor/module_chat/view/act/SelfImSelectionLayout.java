/*
 * Wraps a message view for multi-select. In selection mode it intercepts touches so the child
 * receives none, and it becomes the click target. It also hides the child from accessibility and
 * describes its selection state. Outside selection mode it restores normal behaviour.
 */
package com.torletor.module_chat.view.act;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SelfImSelectionLayout extends FrameLayout {
    public boolean selectable;

    public SelfImSelectionLayout(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public final void setSelectionState(
            boolean selectionMode,
            boolean messageSelectable,
            boolean selected,
            Function0<Unit> onClick
    ) {
        selectable = selectionMode;
        setClickable(selectionMode);
        setFocusable(selectionMode && messageSelectable);
        // Requires a child at index 0 before this is called; hiding its descendants makes
        // accessibility read only this layout's description.
        getChildAt(0).setImportantForAccessibility(selectionMode
                ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        setContentDescription(!selectionMode ? null
                : !messageSelectable ? "此消息不能选择"
                : selected ? "已选择消息，点击取消选择"
                : "选择消息");
        // A tap on a non-selectable message is consumed but does nothing.
        setOnClickListener(selectionMode
                ? view -> invokeIfEnabled(messageSelectable, onClick, view)
                : null);
        setClickable(selectionMode);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While selectable, every touch is taken from the child and handled by this layout's click
        // listener.
        return selectable || super.onInterceptTouchEvent(ev);
    }

    public static void invokeIfEnabled(boolean enabled, Function0<Unit> onClick, View view) {
        if (enabled) {
            onClick.invoke();
        }
    }
}
