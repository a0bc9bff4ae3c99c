/*
 * A SharingStarted policy that ignores the subscription count and emits one START command, so
 * sharing begins immediately and no STOP is ever issued.
 */
package unnamed;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.Flow;

public final class EagerSharingStrategy implements SharingStarted {

    @Override
    public Flow<SharingCommand> command(StateFlow<Integer> subscriptionCount) {
        return FlowKt.flowOf(SharingCommand.START);
    }

    @Override
    public String toString() {
        return "SharingStarted.Eagerly";
    }
}
