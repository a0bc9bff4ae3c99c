/*
 * Holds one bottom-navigation tab's title, icons and colors, each of which can be given directly
 * or as an Android resource id. Constructors take an active icon and a title, and chainable
 * setters add colors and the inactive icon. The getters resolve values against a Context, and a
 * nonzero resource id always wins over a direct value. Setting an inactive icon also raises the
 * selected flag that isSelected reports.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * 하단 네비게이션 바의 각 탭(아이템)을 대표하며
 * (아이콘, 제목, 색상 등) 탭의 상태를 정의한다.
 */
public class BottomNavigationItem {
    /**
     * Only the two inactive-icon setters write this flag, always to true, and nothing in this
     * class clears it.
     */
    public boolean selected = false;

    public Drawable activeDrawable;
    public Drawable inactiveDrawable;

    public String title;

    /**
     * Each color can be set three ways, and the color getters take the first one set, in the order
     * resource id, hex string, raw int.
     */
    public int activeColor;
    public String activeColorHex;
    public int activeColorRes;
    public int inactiveColor;
    public int inactiveColorRes;
    public String inactiveColorHex;

    /**
     * For every resource id field, zero means unset, which matches the checks in the getters.
     */
    public int titleRes;
    public int activeDrawableRes;
    public int inactiveDrawableRes;

	public com.ashokvarma.bottomnavigation.a listener;

    /**
     * 아이콘과 제목 문자열로 만드는 탭
     */
    public BottomNavigationItem(Drawable activeDrawable, String title) {
        this.activeDrawable = activeDrawable;
        this.title = title;
    }

    /**
     * 아이콘과 제목 리소스로 만드는 탭
     */
    public BottomNavigationItem(Drawable activeDrawable, int titleRes) {
        this.activeDrawable = activeDrawable;
        this.titleRes = titleRes;
    }

    public BottomNavigationItem(int activeDrawableRes, int titleRes) {
        this.activeDrawableRes = activeDrawableRes;
        this.titleRes = titleRes;
    }

    public BottomNavigationItem(int activeDrawableRes, String title) {
        this.activeDrawableRes = activeDrawableRes;
        this.title = title;
    }

    /**
     * 비활성 아이콘이 설정되었는지 여부 반환
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Gets title.
     */
    public String getTitle(Context context) {
        // A nonzero titleRes takes precedence over the title string. With the (Drawable, int) or
        // (int, int) constructors, title stays null, so the resource is the only source.
        if (titleRes != 0) {
            return context.getString(titleRes);
        }
        return title;
    }

    /**
     * Gets active color.
     */
    public int getActiveColor(Context context) {
        // Example: activeColorRes 0 and activeColorHex "#FF0000" skip this branch and return
        // 0xFFFF0000 from parseColor.
        if (activeColorRes != 0) {
            return ContextCompat.getColor(context, activeColorRes);
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // hex fails here rather than falling through.
        if (!TextUtils.isEmpty(activeColorHex)) {
            return Color.parseColor(activeColorHex);
        }

        // A raw value of 0 counts as unset, so setActiveColor(0) falls through, though the default
        // is also 0.
        if (activeColor != 0) {
            return activeColor;
        }

        int defaultColor = 0;
        return defaultColor;
    }

    /**
     * Gets inactive color.
     */
    public int getInactiveColor(Context context) {
        // Uses the same precedence and the same zero-as-unset rule as getActiveColor.
        if (inactiveColorRes != 0) {
            return ContextCompat.getColor(context, inactiveColorRes);
        }

        if (!TextUtils.isEmpty(inactiveColorHex)) {
            return Color.parseColor(inactiveColorHex);
        }

        if (inactiveColor != 0) {
            return inactiveColor;
        }

        int defaultColor = 0;
        return defaultColor;
    }

    /**
     * Gets active drawable
     */
    public Drawable getActiveDrawable(Context context) {
        // Returns null when neither a nonzero id nor a Drawable was supplied, for example after
        // the (int, String) constructor with id 0.
        if (activeDrawableRes != 0) {
            return ContextCompat.getDrawable(context, activeDrawableRes);
        }

        return activeDrawable;
    }

    /**
     * Gets inactive drawable
     */
    public Drawable getInactiveDrawable(Context context) {
        // Returns null unless a nonzero id or a non-null Drawable was set through the inactive
        // setters.
        if (inactiveDrawableRes != 0) {
            return ContextCompat.getDrawable(context, inactiveDrawableRes);
        }

        return inactiveDrawable;
    }

    /**
     * Sets active color.
     */
    public BottomNavigationItem setActiveColorRes(int activeColorRes) {
        // Every setter returns this, so calls chain, e.g. new BottomNavigationItem(drawable,
        // "Home").setActiveColorHex("#FF0000").setInactiveColor(0xFF888888).
        this.activeColorRes = activeColorRes;
        return this;
    }

    /**
     * Sets active color hex.
     */
    public BottomNavigationItem setActiveColorHex(String activeColorHex) {
        this.activeColorHex = activeColorHex;
        return this;
    }

    /**
     * Sets active color.
     */
    public BottomNavigationItem setActiveColor(int activeColor) {
        this.activeColor = activeColor;
        return this;
    }

    /**
     * Sets inactive color.
     */
    public BottomNavigationItem setInactiveColorRes(int inactiveColorRes) {
        this.inactiveColorRes = inactiveColorRes;
        return this;
    }

    /**
     * Sets inactive color hex.
     */
    public BottomNavigationItem setInactiveColorHex(String inactiveColorHex) {
        this.inactiveColorHex = inactiveColorHex;
        return this;
    }

    /**
     * Sets inactive color.
     */
    public BottomNavigationItem setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        return this;
    }

    /**
     * Sets inactive drawable for inactive state of item
     */
    public BottomNavigationItem setInactiveDrawableRes(int inactiveDrawableRes) {
        this.inactiveDrawableRes = inactiveDrawableRes;
        // The flag is raised whatever id is passed, unlike setInactiveDrawable, which ignores
        // null.
        this.selected = true;
        return this;
    }

    /**
     * Sets inactive drawable for inactive state of item
     */
    public BottomNavigationItem setInactiveDrawable(Drawable inactiveDrawable) {
        // A null argument leaves both the stored drawable and the selected flag unchanged.
        if (inactiveDrawable != null) {
            this.inactiveDrawable = inactiveDrawable;
            this.selected = true;
        }
        return this;
    }

    /**
     * Both setListener overloads write the same field, so the last call wins and getListener
     * returns it.
     */
    public BottomNavigationItem setListener(com.ashokvarma.bottomnavigation.d listener) {
        this.listener = listener;
        return this;
    }

    public BottomNavigationItem setListener(com.ashokvarma.bottomnavigation.e listener) {
        this.listener = listener;
        return this;
    }

	public com.ashokvarma.bottomnavigation.a getListener() {
        return listener;
    }
}
