/*
 * Receives the intents WeChat sends back: onCreate and onNewIntent both pass each intent to the
 * WXAPI handle, built with the manifest's app id, which calls onResp or onReq back on this
 * activity; every path finishes the screen.
 */
package com.ralbelia.pei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torletor.lib_common.commonui.utils.ManifestUtils;

import unnamed.WxLoginUtils;

/**
 * WeChat's answer to an authorization request started by WxLoginUtils comes back here (WeChat opens
 * <package>.wxapi.WXEntryActivity). A granted request hands its code to the waiting callbacks; a
 * refused or cancelled one only closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle is built before the first intent is handled and reused for later ones in
        // onNewIntent.
        api = WXAPIFactory.createWXAPI(this, ManifestUtils.getMetaWXAppId(), false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest callback.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            // An intent the API cannot handle, or one that throws, leaves nothing to wait for, so
            // the screen closes.
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (RuntimeException e) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WxLoginUtils.dispatchResult(((SendAuth.Resp) resp).code);
        } else if (resp instanceof SendAuth.Resp) {
            // Only an auth response clears the pending callbacks; other response types just close.
            WxLoginUtils.clearPendingCallbacks();
        }
        finish();
    }
}
