/*
 * Stand-in for the Shanyan SDK's result-code table (vendor AAR, not served; the app refers to it by
 * its short name): TIME_OUT_CODE with its code d(), message b(), detail e() and elapsed time c().
 */
package com.chuanglan.shanyan_sdk;

public enum q {
    TIME_OUT_CODE(1024, "timeout", "request timed out");

    private final int code;
    private final String message;
    private final String detail;

    q(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public String b() { return message; }
    public long c() { return 0L; }
    public int d() { return code; }
    public String e() { return detail; }
}
