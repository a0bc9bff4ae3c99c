/* Stand-in for the kit's TUICustomCallback (Tencent TUIKit, not served): the raw text of a chat-service reply. */
package com.tencent.qcloud.tuicore.component.interfaces;

public abstract class TUICustomCallback<T> {
    public abstract void resCallBack(T result);
}
