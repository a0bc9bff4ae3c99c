package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class PendingReceiptProcessor {
    public final Executor executor;
    public final ReceiptProcessor processor;
    public final ReceiptStore store;
    public final TransactionRunner transactionRunner;

    @Inject
    public PendingReceiptProcessor(Executor executor, ReceiptStore receiptStore, ReceiptProcessor receiptProcessor, TransactionRunner transactionRunner) {
        this.executor = executor;
        this.store = receiptStore;
        this.processor = receiptProcessor;
        this.transactionRunner = transactionRunner;
    }

    /**
     * Returns at once. The work runs on the executor, and every pending receipt is processed
     * inside one shared transaction.
     */
    public void processPending() {
        this.executor.execute(() -> this.transactionRunner.runInTransaction(() -> {
            for (Receipt receipt : this.store.pending()) {
                this.processor.process(receipt, 1);
            }
            return null;
        }));
    }
}
