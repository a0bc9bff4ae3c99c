package io.livekit.uniffi;

import java.util.List;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

public final class RemoteIdentitiesResultWriter extends LambdaBase implements Function1 {
    final RustBuffer outReturn;

    public RemoteIdentitiesResultWriter(RustBuffer uniffiOutReturn) {
        super(1);
        this.outReturn = uniffiOutReturn;
    }

    public final void writeResult(List<String> value) {
        // The list is lowered as a whole into a new RustBuffer, which replaces the out parameter's
        // contents.
        this.outReturn.setValue$livekit_uniffi_android_release(((RustBufferConverter) StringListConverter.INSTANCE).lower((Object) value));
    }

    @Override // unnamed.Function1
    public Object invoke(Object obj) {
        writeResult((List) obj);
        return Unit.INSTANCE;
    }
}
