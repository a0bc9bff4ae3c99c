/*
 * Extends the Material TabLayout so that every constructor sets its private scrollableTabMinWidth
 * field through reflection. The new value is the dp_54 dimension resource, truncated to whole
 * pixels.
 */
package com.torletor.module_main.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.torletor.module_main.R;

import java.lang.reflect.Field;

public class MyTabLayout extends TabLayout {

    public static final String SCROLLABLE_TAB_MIN_WIDTH_FIELD = "scrollableTabMinWidth";
    public static final int DEFAULT_TAB_SPACING = 8;

    public MyTabLayout(Context context) {
        super(context);
        applyTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTabMinWidth();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTabMinWidth();
    }


    public final void applyTabMinWidth() {
        int tabMinWidth=(int) getResources().getDimension(R.dimen.dp_54);
        try {
            // getDeclaredField looks the field up on TabLayout itself, because it is declared
            // there and not on this subclass. If a library build lacks it, the exception is
            // printed and the library's default width stays.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH_FIELD);
            field.setAccessible(true); // 打破 private 限制
            field.set(this, tabMinWidth);
        } catch (NoSuchFieldException e) {
            // 字段不存在时避免崩溃
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
