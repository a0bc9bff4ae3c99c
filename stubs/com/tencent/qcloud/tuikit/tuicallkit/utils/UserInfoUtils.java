/* Stand-in for the call kit's UserInfoUtils (Tencent TUICallKit, not served): the answer of its user lookup. */
package com.tencent.qcloud.tuikit.tuicallkit.utils;

import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;

import java.util.List;

public class UserInfoUtils {
    /** Receives the users looked up, or the lookup's error. */
    public interface UserCallback {
        void onSuccess(List<CallingUserModel> list);

        void onFailed(int errorCode, String errorMsg);
    }
}
