/*
 * Wraps one track-unpublished call as a Function0. dispatch lifts the sid buffer into a String
 * with StringConverter and passes it to the remote delegate's onTrackUnpublished.
 */
package io.livekit.uniffi;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import unnamed.RemoteDataTrackManagerDelegate;
import kotlin.jvm.functions.Function0;

public final class TrackUnpublishedInvoker extends Lambda<Unit> implements Function0<Unit> {
    public TrackUnpublishedInvoker(RemoteDataTrackManagerDelegate uniffiObj,RustBuffer.ByValue sid) {
        super(0);
        this.uniffiObj = uniffiObj;
        this.sid = sid;
    }

    final RemoteDataTrackManagerDelegate uniffiObj;
    final RustBuffer.ByValue sid;

    /**
     * Runs on the calling thread as soon as invoke is called.
     */
    public void dispatch() {
        uniffiObj.onTrackUnpublished(
            StringConverter.INSTANCE.liftFromRustBuffer(sid)
        );
    }

    @Override
    public Unit invoke() {
        dispatch();
        return Unit.INSTANCE;
    }
}
