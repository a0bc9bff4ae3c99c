/* Stand-in for TUICore (Tencent TUIKit, not served): a service that TUICore.callService reaches by name. */
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

public interface ITUIService {
    default Object onCall(String method, Map<String, Object> param) {
        return null;
    }
}
