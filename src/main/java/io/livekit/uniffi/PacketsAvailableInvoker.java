package io.livekit.uniffi;

import java.util.List;

import unnamed.LocalDataTrackManagerDelegate;
import unnamed.Unit;
import unnamed.LambdaBase;
import unnamed.Callback2;

/**
 * Lifting the packets happens in dispatch, not in the constructor. A decoding failure therefore
 * throws inside the caller's try and is reported as an error status.
 */
public final class PacketsAvailableInvoker extends LambdaBase implements Callback2<Unit> {
    public PacketsAvailableInvoker(LocalDataTrackManagerDelegate uniffiObj, RustBuffer.ByValue packets) {
        super(0);
        this.uniffiObj = uniffiObj;
        this.packets = packets;
    }

    final LocalDataTrackManagerDelegate uniffiObj;
    final RustBuffer.ByValue packets;

    public void dispatch() {
        uniffiObj.onPacketsAvailable(
            (List) BytesListConverter.INSTANCE.liftToObject(packets)
        );
    }

    @Override
    public Unit invoke() {
        dispatch();
        return Unit.INSTANCE;
    }
}
