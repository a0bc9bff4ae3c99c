package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Each get() asks all four providers again, so any sharing of instances depends on the providers.
 */
public final class PendingReceiptProcessorFactory implements Factory2<PendingReceiptProcessor> {
    public final Provider<Executor> executorProvider;
    public final Provider<ReceiptStore> receiptStoreProvider;
    public final Provider<ReceiptProcessor> receiptProcessorProvider;
    public final Provider<TransactionRunner> transactionRunnerProvider;

    public PendingReceiptProcessorFactory(Provider<Executor> provider, Provider<ReceiptStore> provider2, Provider<ReceiptProcessor> provider3, Provider<TransactionRunner> provider4) {
        this.executorProvider = provider;
        this.receiptStoreProvider = provider2;
        this.receiptProcessorProvider = provider3;
        this.transactionRunnerProvider = provider4;
    }

    @Override
    public PendingReceiptProcessor get() {
        return newInstance(this.executorProvider.get(), this.receiptStoreProvider.get(), this.receiptProcessorProvider.get(), this.transactionRunnerProvider.get());
    }

    public static PendingReceiptProcessorFactory create(Provider<Executor> provider, Provider<ReceiptStore> provider2, Provider<ReceiptProcessor> provider3, Provider<TransactionRunner> provider4) {
        return new PendingReceiptProcessorFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Bypasses the providers and passes the arguments to the constructor in the same order.
     */
    public static PendingReceiptProcessor newInstance(Executor executor, ReceiptStore receiptStore, ReceiptProcessor receiptProcessor, TransactionRunner transactionRunner) {
        return new PendingReceiptProcessor(executor, receiptStore, receiptProcessor, transactionRunner);
    }
}
