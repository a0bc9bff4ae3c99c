package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.app.Activity

/**
 * The in-call chat panel, with only the members its built pieces read: the call screen's activity,
 * whose content resolver reads a picked image (loadImageSource). Its sends, uploads, recovery and
 * rows wait (LEFT-OUT.md).
 */
internal class SelfRtcChatPanel(val activity: Activity)
