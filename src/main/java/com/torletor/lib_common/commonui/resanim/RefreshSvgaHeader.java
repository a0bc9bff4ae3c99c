package com.torletor.lib_common.commonui.resanim;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header. Its SVGA animation needs the SVGA player, which is not served
 * here: this plain stand-in shows SmartRefreshLayout's classic header in its place.
 */
public class RefreshSvgaHeader extends ClassicsHeader {
    public RefreshSvgaHeader(Context context) {
        super(context);
    }
}
