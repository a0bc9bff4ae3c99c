/*
 * Function0 callback handed to chatAccost as its first callback. When invoked it clears the
 * activity's accost-in-progress flag so another attempt is allowed, then opens
 * FirstRechargeHelper's dialog on that activity.
 */
package com.torletor.module_minecenter.view;

import com.torletor.lib_common.commonui.utils.FirstRechargeHelper;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class AccostRechargeCallback implements Function0<Unit> {
    private final VideoPlayerActivity activity;

    public AccostRechargeCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.setAccostRequesting(false);
        FirstRechargeHelper.showDialog(activity);
        return Unit.INSTANCE;
    }
}
