/*
 * Completion callback for chatAccost that receives the request's Boolean outcome. Every outcome
 * clears the activity's accost-in-progress flag, and null or false stops there. On true it
 * schedules the UI update on the main thread and broadcasts a DynamicAccostEvent with toChat 1.
 * That event uses an empty dynamic id when the activity has none, so subscribers that match by
 * dynamic id or user id can switch to chat.
 */
package com.torletor.module_minecenter.view;

import com.torletor.lib_common.bean.DynamicAccostEvent;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import unnamed.ThreadExecutors;
import kotlin.Unit;

public class AccostResultCallback implements Function1<Boolean, Unit> {
    private final VideoPlayerActivity activity;

    public AccostResultCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean success) {
        activity.setAccostRequesting(false);
        if (success == null || !success) {
            return Unit.INSTANCE;
        }

        ThreadExecutors.postOnMainThread(this::onAccostSuccess);
        EventBus.getDefault().post(new DynamicAccostEvent(
                activity.getDynamicId() != null ? activity.getDynamicId() : "",
                activity.getVideoUserId(),
                1
        ));
        return Unit.INSTANCE;
    }

    private void onAccostSuccess() {
        // The main-thread post may run after the screen has started finishing, so the update is
        // dropped rather than touching views of a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Order matters here. toChatStatus must be 1 before markAccostState so the user is
        // recorded in AccostStateManager, and before refreshAccostButton so the chat icon is
        // chosen.
        activity.setToChatStatus(1);
        activity.markAccostState();
        activity.refreshAccostButton();
    }
}
