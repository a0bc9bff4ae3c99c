package com.ralbelia.pei;

public final class R {

    public static final class mipmap {
        public static final int umeng_push_notification_default_large_icon = com.torletor.cdx.R.mipmap.app_ic_logo;
    }

    public static final class drawable {
        public static final int umeng_push_notification_default_small_icon = com.torletor.cdx.R.drawable.umeng_push_notification_default_small_icon;
        public static final int umeng_push_notification_default_large_icon = com.torletor.cdx.R.mipmap.app_ic_logo;
    }
}
