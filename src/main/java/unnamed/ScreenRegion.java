package unnamed;

/** Rectangles of the chat screen, in pixels relative to one root view. */
public final class ScreenRegion {
    private ScreenRegion() {
    }

    /** A rectangle; right and bottom are exclusive. */
    public static final class Box {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public Box(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
