package io.livekit.uniffi;

import unnamed.Unit;
import unnamed.LambdaBase;
import unnamed.RemoteDataTrackManagerDelegate;
import unnamed.Callback2;

/**
 * The sid buffer is lifted to a string only when dispatch runs. A decoding failure lands in the
 * caller's try.
 */
public final class TrackUnpublishedInvoker extends LambdaBase implements Callback2<Unit> {
    public TrackUnpublishedInvoker(RemoteDataTrackManagerDelegate uniffiObj,RustBuffer.ByValue sid) {
        super(0);
        this.uniffiObj = uniffiObj;
        this.sid = sid;
    }

    final RemoteDataTrackManagerDelegate uniffiObj;
    final RustBuffer.ByValue sid;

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
