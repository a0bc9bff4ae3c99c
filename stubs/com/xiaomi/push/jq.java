/* Stand-in for the exception of Xiaomi's push SDK internals (not served) that PushExceptions throws. */
package com.xiaomi.push;

public class jq extends Exception {
    public jq(String message) {
        super(message);
    }
}
