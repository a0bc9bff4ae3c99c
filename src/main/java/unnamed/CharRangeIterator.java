package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.CharIterator;

/**
 * Iterates over the chars from a first to a last char, moving by a fixed step.
 */
public final class CharRangeIterator extends CharIterator {
    public final int step;
    public final int last;
    public boolean hasMore;
    public int next;

    public CharRangeIterator(char first, char last, int step) {
        this.step = step;
        this.last = last;
        // The range is empty when the step points away from last, e.g. 'c' to 'a' with step 1.
        hasMore = step > 0 ? first <= last : first >= last;
        // An empty range starts at last with hasMore false, so nextChar reports exhaustion.
        this.next = hasMore ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public char nextChar() {
        int value = this.next;
        // Iteration ends only on an exact hit of last, e.g. 'a' to 'e' with step 2 yields a, c, e.
        if (value == this.last) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next = this.step + next;
        }
        return (char) value;
    }

    /**
     * Returns the step between successive chars.
     */
    public final int getStep() {
        return step;
    }
}
