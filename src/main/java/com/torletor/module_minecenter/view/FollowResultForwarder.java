/*
 * Passes the FocusResBean returned by a follow request unchanged to the default EventBus, where
 * VideoPlayerActivity.onFocusEvent picks it up on the main thread.
 */
package com.torletor.module_minecenter.view;

import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.FocusResBean;

import org.greenrobot.eventbus.EventBus;

public class FollowResultForwarder implements CommonResCallback<FocusResBean> {
    private final VideoPlayerActivity activity;

    public FollowResultForwarder(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommonCb(FocusResBean data) {
        EventBus.getDefault().post(data);
    }
}
