/* Stand-in for TUIChat's MessageProperties (Tencent TUIKit, not served): the message list's look; 0 or false means the holder's own default. */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class MessageProperties {
    private static final MessageProperties INSTANCE = new MessageProperties();

    public static MessageProperties getInstance() {
        return INSTANCE;
    }

    public int getChatContextFontSize() {
        return 0;
    }

    public int getLeftChatContentFontColor() {
        return 0;
    }

    public int getRightChatContentFontColor() {
        return 0;
    }

    public int getNameFontColor() {
        return 0;
    }

    public boolean isDisableBubble() {
        return false;
    }

    public boolean isForceLeftAlign() {
        return false;
    }
}
