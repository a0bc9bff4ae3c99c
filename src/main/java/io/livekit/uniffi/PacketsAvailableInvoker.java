/*
 * Wraps one packets-available call as a Function0. invoke calls dispatch, which lifts the packets
 * buffer into a List through BytesListConverter and passes it to the delegate's
 * onPacketsAvailable.
 */
package io.livekit.uniffi;

import java.util.List;

import unnamed.LocalDataTrackManagerDelegate;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PacketsAvailableInvoker extends Lambda<Unit> implements Function0<Unit> {
    public PacketsAvailableInvoker(LocalDataTrackManagerDelegate uniffiObj, RustBuffer.ByValue packets) {
        super(0);
        this.uniffiObj = uniffiObj;
        this.packets = packets;
    }

    final LocalDataTrackManagerDelegate uniffiObj;
    final RustBuffer.ByValue packets;

    /**
     * Exceptions from the delegate are not caught here; they leave invoke and reach the calling
     * callback's catch block.
     */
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
