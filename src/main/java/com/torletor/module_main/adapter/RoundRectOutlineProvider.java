/*
 * Clips a view to a rounded rectangle over its full bounds, with an 8dp corner radius converted to
 * pixels by display density. A null view or outline is ignored.
 */
package com.torletor.module_main.adapter;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        if (view == null) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        float radius = (8 * density) + 0.5f;
        if (outline != null) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
