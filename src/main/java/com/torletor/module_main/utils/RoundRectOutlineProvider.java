/*
 * Gives a view a rounded-rectangle outline over its full bounds. The radius is CORNER_RADIUS_DP
 * scaled by screen density, for example 6 × 3 = 18 px at density 3.
 */
package com.torletor.module_main.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

/** 6dp 圆角外轮廓，供 PlayerView 裁切使用。 */
public final class RoundRectOutlineProvider extends ViewOutlineProvider {

    @Override
    public void getOutline(@NonNull View view, @NonNull Outline outline) {
        float radius = DynamicVideoCardPlayer.CORNER_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
