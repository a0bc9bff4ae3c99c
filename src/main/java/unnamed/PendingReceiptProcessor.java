/*
 * processPending returns at once after queuing a task on the executor. Inside the guard's critical
 * section, that task reads the store's active transport contexts and asks the work scheduler to
 * schedule each one with attempt number 1.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class PendingReceiptProcessor {
    public final Executor executor;
    public final WorkScheduler processor;
    public final EventStore store;
    public final SynchronizationGuard transactionRunner;

    @Inject
    public PendingReceiptProcessor(Executor executor, EventStore receiptStore, WorkScheduler receiptProcessor, SynchronizationGuard transactionRunner) {
        this.executor = executor;
        this.store = receiptStore;
        this.processor = receiptProcessor;
        this.transactionRunner = transactionRunner;
    }

    public void processPending() {
        this.executor.execute(() -> this.transactionRunner.runCriticalSection(() -> {
            for (TransportContext receipt : this.store.loadActiveContexts()) {
                this.processor.schedule(receipt, 1);
            }
            return null;
        }));
    }
}
