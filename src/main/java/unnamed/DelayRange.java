/*
 * Immutable pair of minimum and maximum delays, built directly or through a mutable Builder whose
 * fields start at 0.
 */
package unnamed;

public final class DelayRange {
    /**
     * Built from an untouched Builder, so both delays are 0.
     */
    public static final DelayRange DEFAULT = builder().build();

    public final long minDelay;
    public final long maxDelay;

    public DelayRange(long minDelay, long maxDelay) {
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    public static DelayRange getDefault() {
        return DEFAULT;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getMinDelay() {
        return minDelay;
    }

    public long getMaxDelay() {
        return maxDelay;
    }

    public static final class Builder {
        public long minDelay = 0;
        public long maxDelay = 0;

        /**
         * Does not check that minDelay is at most maxDelay, and each call returns a new instance
         * from the Builder's current fields.
         */
        public DelayRange build() {
            return new DelayRange(minDelay, maxDelay);
        }

        public Builder setMinDelay(long minDelay) {
            this.minDelay = minDelay;
            return this;
        }

        public Builder setMaxDelay(long maxDelay) {
            this.maxDelay = maxDelay;
            return this;
        }
    }
}
