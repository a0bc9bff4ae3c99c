/*
 * Stand-in for TUIChat's TUIChatService (Tencent TUIKit, not served): the chat kit's service. The
 * manifest declares it (a ServiceInitializer) so that it registers with TUICore at start; it answers
 * "getDisplayString" for a message and passes burn-after-read changes on as a TUICore event.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.HashMap;
import java.util.Map;

public class TUIChatService extends ServiceInitializer implements ITUIService {
    public static final String EVENT_BURN_AFTER_READ = "eventBurnAfterRead";
    private static TUIChatService instance;

    public static TUIChatService getInstance() {
        if (instance == null) instance = new TUIChatService();
        return instance;
    }

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    @Override
    public void init(Context context) {
        instance = this;
        TUICore.registerService("TUIChatService", this);
    }

    @Override
    public Object onCall(String method, Map<String, Object> param) {
        if ("getDisplayString".equals(method) && param != null && param.get("v2TIMMessage") instanceof V2TIMMessage) {
            TUIMessageBean bean = ChatMessageParser.parseMessage((V2TIMMessage) param.get("v2TIMMessage"));
            String text = bean == null ? null : bean.onGetDisplayString();
            return text == null ? "" : text;
        }
        return null;
    }

    public void notifyBurnAfterReadChanged(String burnId, long deadline) {
        Map<String, Object> param = new HashMap<>();
        param.put("burnId", burnId);
        param.put("deadline", deadline);
        TUICore.notifyEvent(EVENT_BURN_AFTER_READ, burnId, param);
    }
}
