/*
 * Static helpers for range objects: a guard against non-positive steps, null-safe membership
 * tests, and factories for double, float and comparable ranges. The factories build two families,
 * NumericRange or ComparableClosedRange and BoundedRange. Each membership test returns false for a
 * null element before delegating to the range's own contains. The unchecked variants accept any
 * element type and cast it to raw Comparable.
 */
package unnamed;

public class Ranges {

    /**
     * Delegates to Failures.fail with the message, the offending step and a fixed numeric code
     * whenever the caller's positivity test was false; the test itself is computed by the caller,
     * so this method never inspects step.
     */
    public static final void checkStep(boolean isPositive,Number step) {
        if (!isPositive) {
            Failures.fail("Step must be positive, was: ", step, 46);
        }
    }

    /**
     * A null element yields false without calling contains, so the range never receives null.
     */
    public static final <T extends Comparable<? super T>, R extends ComparableClosedRange<T> & Iterable<? extends T>> boolean containsElement(final R r, final T element) {
        return element != null && r.contains(element);
    }


    @DeprecatedApi(message = "The signature violates type safety guarantees")
    @HiddenSince(hiddenSince = "2.3")
    public static final <T, R extends ComparableClosedRange<T> & Iterable<? extends T>> boolean containsUnchecked(final R r, final T element) {
        // The raw Comparable cast lets any T compile; a non-Comparable element throws
        // ClassCastException at the cast.
        return element != null && r.contains((Comparable) element);
    }
    public static final <T extends Comparable<? super T>, R extends BoundedRange<T> & Iterable<? extends T>> boolean containsClosedElement(final R r, final T element) {
        return element != null && r.contains(element);
    }
    @DeprecatedApi(message = "The signature violates type safety guarantees")
    @HiddenSince(hiddenSince = "2.3")
    public static final <T, R extends BoundedRange<T> & Iterable<? extends T>> boolean containsClosedUnchecked(final R r, final T element) {
        return element != null && r.contains((Comparable) element);
    }

    /**
     * Bounds are passed through as given; nothing here checks that start does not exceed
     * endInclusive.
     */
    public static final NumericRange<Double> doubleRangeOf(final double start, final double endInclusive) {
        return new DoubleNumericRange(start, endInclusive);
    }

    public static final NumericRange<Float> floatRangeOf(final float start, final float endInclusive) {
        return new FloatNumericRange(start, endInclusive);
    }

    public static final <T extends Comparable<? super T>> ComparableClosedRange<T> comparableRangeOf(final T start,final T endInclusive) {
        return new ComparableOpenRangeImpl<>(start, endInclusive);
    }

    public static final BoundedRange<Double> doubleClosedRangeOf(final double start,final double endInclusive) {
        return new DoubleClosedRangeImpl(start, endInclusive);
    }

    public static final BoundedRange<Float> floatClosedRangeOf(final float start,final float endInclusive) {
        return new FloatClosedRangeImpl(start, endInclusive);
    }

    public static final <T extends Comparable<? super T>> BoundedRange<T> comparableClosedRangeOf(final T start, final T endInclusive) {
        return new ComparableRange<>(start, endInclusive);
    }
}
