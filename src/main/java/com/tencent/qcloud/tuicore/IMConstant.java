package com.tencent.qcloud.tuicore;

/**
 * The private constructor leaves INSTANCE as the only instance.
 */
public final class IMConstant {
    public static final IMConstant INSTANCE = new IMConstant();

    private IMConstant() {
    }

    // Tencent IM SDK app id placeholder
    public static final int IM_SDK_APP_ID_PRD = 0;
    public static final int IM_SDK_APP_ID_DEV = 0;
}
