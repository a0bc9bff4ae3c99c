/*
 * Stand-in for the call kit's OfflinePushInfoConfig (Tencent TUICallKit, not served): the offline
 * push text sent with a call invitation.
 */
package com.tencent.qcloud.tuikit.tuicallkit.config;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

public class OfflinePushInfoConfig {
    public static TUICallDefine.OfflinePushInfo createOfflinePushInfo(Context context) {
        TUICallDefine.OfflinePushInfo info = new TUICallDefine.OfflinePushInfo();
        info.title = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        info.desc = "邀请你通话";
        return info;
    }
}
