/* Stand-in for TUICore (Tencent TUIKit, not served): receiver of the events that TUICore.notifyEvent sends. */
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

public interface ITUINotification {
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
