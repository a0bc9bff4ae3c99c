package com.tencent.bugly.nativecrashreport;

public final class R {
    public static final class string {
        public static int app_name = 2131952070;

        private string() {
        }
    }

    private R() {
    }
}
