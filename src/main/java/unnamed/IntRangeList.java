/*
 * Presents the inclusive range start..end as indexed items, with position p mapping to start + p
 * and back. For start 5 and end 9, size is 5, getItem(2) is 7 and indexOf(7) is 2.
 */
package unnamed;

public class IntRangeList implements ItemSource {
    public int end;
    public int start;

    public IntRangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        return this.end - this.start + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= size()) {
            return 0;
        }
        return Integer.valueOf(this.start + position);
    }

    @Override
    public int indexOf(Object value) {
        try {
            return ((Integer) value).intValue() - this.start;
        } catch (Exception e) {
            return -1;
        }
    }
}
