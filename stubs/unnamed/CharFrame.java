/* Stand-in for the RollingText library's frame of one column (not served): what RollingCharColumn.computeFrame gives. */
package unnamed;

public final class CharFrame {
    public final int index;
    public final double distance;
    public final double progress;
    public final char currentChar;
    public final float width;

    public CharFrame(int index, double distance, double progress, char currentChar, float width) {
        this.index = index;
        this.distance = distance;
        this.progress = progress;
        this.currentChar = currentChar;
        this.width = width;
    }
}
