/*
 * Pairs event-bus registration with the mActive flag, so repeated activate or deactivate calls
 * register or unregister at most once.
 */
package com.torletor.lib_common.commonui.base.containbase;

import unnamed.EventBusHelper;

public abstract class AbsTransmitter {
    private boolean mActive = false;
    public static final String TAG = "AbsTransmitter";


    public AbsTransmitter() {
    }

    public void activate() {
        if (!mActive) {
            EventBusHelper.register(this);
            mActive = true;
        }
    }

    public void deactivate() {
        if (mActive) {
            EventBusHelper.unregister(this);
            mActive = false;
        }
    }
}
