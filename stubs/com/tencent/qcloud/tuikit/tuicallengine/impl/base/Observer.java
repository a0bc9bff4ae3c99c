/* Stand-in for TUICallEngine's Observer (Tencent, not served): told each new value of what it observes. */
package com.tencent.qcloud.tuikit.tuicallengine.impl.base;

public interface Observer {
    void onChanged(Object state);
}
