/* Stand-in for TUICore's TUIThemeManager (Tencent TUIKit, not served): the resource that a theme attribute points at. */
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.util.TypedValue;

public class TUIThemeManager {
    public static int getAttrResId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attrId, value, true)) return 0;
        return value.resourceId;
    }
}
