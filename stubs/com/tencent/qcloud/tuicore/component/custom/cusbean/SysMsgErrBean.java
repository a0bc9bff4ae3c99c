/* Stand-in for the kit's SysMsgErrBean (Tencent TUIKit, not served; a customised kit's event): the system messages failed to load. */
package com.tencent.qcloud.tuicore.component.custom.cusbean;

public class SysMsgErrBean {
}
