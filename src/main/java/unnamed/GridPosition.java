/*
 * Holds a cell span's start and end offsets, its column and row, and a mutable block index that
 * stays NONE until setIndex or computeIndex fills it.
 */
package unnamed;

public final class GridPosition {
    public static final int NONE = -1;
    public final int start;
    public final int end;
    public int index = NONE;
    public final int column;
    public final int row;

    public GridPosition(int start, int end, int column, int row) {
        this.start = start;
        this.end = end;
        this.column = column;
        this.row = row;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getLength() {
        return end - start;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public int getIndex() {
        return index;
    }

    public boolean isMatchingCurrent() {
        return isInBlock(index);
    }

    public boolean isInBlock(int blockPosition) {
        // Compares column with the block's leftmost column: block 5 gives (5 % 3) * 3 = 6, so only
        // column 6 matches; NONE never matches.
        return blockPosition != NONE && column == (blockPosition % 3) * 3;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void computeIndex() {
        // Integer division groups rows in bands of 30 and columns in threes: row 45, column 7
        // gives 1 * 3 + 2 = 5.
        index = row / 30 * 3 + column / 3;
    }

    @Override
    public String toString() {
        return index + "|" + row;
    }
}
