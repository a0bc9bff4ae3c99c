/*
 * Value type pairing matched text with its index range; copy and copy$default make altered copies,
 * and component1 and component2 give destructuring access.
 */
package unnamed;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a string value with an IntRange; equality and hash use both fields.
 */
public final class MatchGroup {
    public final IntRange range;
    public final String value;

    public static MatchGroup copy$default(MatchGroup matchGroup, String value, IntRange range, int mask, Object unused) {
        // Bit 1 keeps the current value and bit 2 the current range; for example mask 2 with value
        // "x" yields value x with the old range.
        if ((mask & 1) != 0) {
            value = matchGroup.value;
        }
        if ((mask & 2) != 0) {
            range = matchGroup.range;
        }
        return matchGroup.copy(value, range);
    }

    public final String component1() {
        return this.value;
    }

    public final IntRange component2() {
        return this.range;
    }

    public final MatchGroup copy(String value, IntRange range) {
        return new MatchGroup(value, range);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MatchGroup)) {
            return false;
        }
        MatchGroup matchGroup = (MatchGroup) other;
        return Intrinsics.areEqual(this.value, matchGroup.value) && Intrinsics.areEqual(this.range, matchGroup.range);
    }

    @Override
    public int hashCode() {
        // Folds value then range with factor 31, in the same field order that equals compares.
        return (this.value.hashCode() * 31) + this.range.hashCode();
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
    }

    /**
     * Parameter order is value then range, the reverse of the field declaration order.
     */
    public MatchGroup(String value, IntRange range) {
        this.value = value;
        this.range = range;
    }

    public final String getValue() {
        return this.value;
    }

    public final IntRange getRange() {
        return this.range;
    }
}
