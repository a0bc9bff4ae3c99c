package unnamed;

public final class ThreadHolder extends ThreadOwner {

    /**
     * Fixed at construction. getThread returns this same reference, including null.
     */
    public final Thread thread;

    public ThreadHolder(final Thread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
