package unnamed;

/**
 * A predicate over int values, with static helpers in IntFilters that combine filters into new
 * ones, evaluated again on each test call.
 */
@FunctionalInterface
public interface IntFilter {

    public static class IntFilters {
        /**
         * Throws on construction, so the class serves only as a holder of static factories.
         */
        public IntFilters() {
            throw new UnsupportedOperationException();
        }

        public static IntFilter and(final IntFilter intFilter, final IntFilter intFilter2) {
            return new IntFilter() {
                @Override // unnamed.IntFilter
                public boolean test(int i) {
                    // Short-circuits: the second filter is not tested when the first returns
                    // false.
                    return intFilter.test(i) && intFilter2.test(i);
                }
            };
        }

        public static IntFilter not(final IntFilter intFilter) {
            return new IntFilter() {
                @Override // unnamed.IntFilter
                public boolean test(int i) {
                    return !intFilter.test(i);
                }
            };
        }

        public static IntFilter or(final IntFilter intFilter, final IntFilter intFilter2) {
            return new IntFilter() {
                @Override // unnamed.IntFilter
                public boolean test(int i) {
                    // The second filter runs only when the first returns false.
                    return intFilter.test(i) || intFilter2.test(i);
                }
            };
        }

        public static IntFilter xor(final IntFilter intFilter, final IntFilter intFilter2) {
            return new IntFilter() {
                @Override // unnamed.IntFilter
                public boolean test(int i) {
                    // Both filters are always evaluated; the result is true when exactly one of
                    // them accepts the value.
                    return intFilter.test(i) ^ intFilter2.test(i);
                }
            };
        }
    }

    boolean test(int i);
}
