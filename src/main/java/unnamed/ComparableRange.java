/*
 * Half-open range from start up to but not including endExclusive, with containment and emptiness
 * taken from Kotlin's OpenEndRange defaults. Equality treats all empty ranges as equal, and
 * hashCode returns -1 for every empty range, so equal objects still share a hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class ComparableRange<T extends Comparable<? super T>> implements kotlin.ranges.OpenEndRange<T> {
    public final T endExclusive;
    public final T start;

    @Override
    public T getEndExclusive() {
        return this.endExclusive;
    }

    @Override
    public T getStart() {
        return this.start;
    }

    public ComparableRange(T start, T endExclusive) {
        this.start = start;
        this.endExclusive = endExclusive;
    }

    @Override
    public boolean contains(T value) {
        return kotlin.ranges.OpenEndRange.DefaultImpls.contains(this, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ComparableRange) {
            // Two empty ranges skip the bound comparison and count as equal, for example 5..<3 and
            // 9..<1.
            if (!isEmpty() || !((ComparableRange) obj).isEmpty()) {
                ComparableRange comparableRange = (ComparableRange) obj;
                if (!Intrinsics.areEqual(getStart(), comparableRange.getStart()) || !Intrinsics.areEqual(getEndExclusive(), comparableRange.getEndExclusive())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // A non-empty range hashes as the start's hash times 31 plus the end's hash, so Integer
        // 1..<4 gives 31 + 4 = 35.
        return (getStart().hashCode() * 31) + getEndExclusive().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return kotlin.ranges.OpenEndRange.DefaultImpls.isEmpty(this);
    }

    @Override
    public String toString() {
        // Prints in the form 1..<4.
        return getStart() + "..<" + getEndExclusive();
    }
}
