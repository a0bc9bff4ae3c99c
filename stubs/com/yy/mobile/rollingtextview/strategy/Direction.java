/* Stand-in for the RollingText library's scroll direction (not served): the sign a column's offsets take. */
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    SCROLL_DOWN(1),
    SCROLL_UP(-1);

    private final int value;

    Direction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
