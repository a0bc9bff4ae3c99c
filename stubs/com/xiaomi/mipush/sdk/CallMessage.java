/* Stand-in for Xiaomi push's call message (vendor jar, not served): its JSON payload. */
package com.xiaomi.mipush.sdk;

public class CallMessage {
    private final String message;

    public CallMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
