package unnamed;

import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.Flow;

public final class EagerSharingStrategy implements yuc {

    @Override
    public Flow<SharingCommand> a(pdd<Integer> subscriptionCount) {
        // Ignores the subscription count, so sharing starts without waiting for subscribers.
        return ld4.X0(SharingCommand.START);
    }

    @Override
    public String toString() {
        return "SharingStarted.Eagerly";
    }
}
