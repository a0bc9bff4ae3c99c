package unnamed;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Each get() asks all four providers again, so any sharing of instances depends on the providers.
 */
public final class PendingReceiptProcessorFactory implements Factory<PendingReceiptProcessor> {
    public final Provider<Executor> executorProvider;
    public final Provider<EventStore> receiptStoreProvider;
    public final Provider<WorkScheduler> receiptProcessorProvider;
    public final Provider<SynchronizationGuard> transactionRunnerProvider;

    public PendingReceiptProcessorFactory(Provider<Executor> provider, Provider<EventStore> provider2, Provider<WorkScheduler> provider3, Provider<SynchronizationGuard> provider4) {
        this.executorProvider = provider;
        this.receiptStoreProvider = provider2;
        this.receiptProcessorProvider = provider3;
        this.transactionRunnerProvider = provider4;
    }

    @Override
    public PendingReceiptProcessor get() {
        return newInstance(this.executorProvider.get(), this.receiptStoreProvider.get(), this.receiptProcessorProvider.get(), this.transactionRunnerProvider.get());
    }

    public static PendingReceiptProcessorFactory create(Provider<Executor> provider, Provider<EventStore> provider2, Provider<WorkScheduler> provider3, Provider<SynchronizationGuard> provider4) {
        return new PendingReceiptProcessorFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Bypasses the providers and passes the arguments to the constructor in the same order.
     */
    public static PendingReceiptProcessor newInstance(Executor executor, EventStore receiptStore, WorkScheduler receiptProcessor, SynchronizationGuard transactionRunner) {
        return new PendingReceiptProcessor(executor, receiptStore, receiptProcessor, transactionRunner);
    }
}
