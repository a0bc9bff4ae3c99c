/*
 * Growable short buffer that wraps a given array as its initial contents. It keeps at least 10
 * slots, doubles capacity when growing, and copies out only the used prefix.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import java.util.Arrays;

public final class ShortList extends AbstractBuffer<short[]> {
    public short[] elements;
    public int size;

    public ShortList(short[] array) {
        super();
        // Forces an immediate NullPointerException for a null array.
        array.getClass();
        this.elements = array;
        this.size = array.length;
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int minCapacity) {
        if (this.elements.length < minCapacity) {
            // New length is the larger of the request and double the old length; example: 3 slots
            // and a request of 10 give 10.
            this.elements = Arrays.copyOf(this.elements, RangesKt.coerceAtLeast(minCapacity, this.elements.length * 2));
        }
    }

    @Override
    public int size() {
        return this.size;
    }

    public final void add(short value) {
        ensureCapacityDefault(this, 0, 1, null);
        short[] sArr = this.elements;
        int size = size();
        // The old size is the write index, then the size grows by one.
        this.size = size + 1;
        sArr[size] = value;
    }

    @Override
    public short[] toArray() {
        return Arrays.copyOf(this.elements, size());
    }
}
