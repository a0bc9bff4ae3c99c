/*
 * Fixed-capacity builder of a boolean array. add writes at the superclass's running position, and
 * toArray hands the filled values and a result array sized by size() to the superclass to copy.
 */
package unnamed;

public final class BooleanArrayList extends kotlin.jvm.internal.PrimitiveSpreadBuilder<boolean[]> {

    public final boolean[] values;

    public BooleanArrayList(int i) {
        super(i);
        this.values = new boolean[i];
    }

    /**
     * There is no bounds check, so adding past the constructor's capacity throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void add(boolean value) {
        boolean[] array = this.values;
        int position = getPosition();
        setPosition(position + 1);
        array[position] = value;
    }

    @Override
    public int getSize(boolean[] array) {
        return array.length;
    }

    public final boolean[] toArray() {
        return toArray(this.values, new boolean[size()]);
    }
}
