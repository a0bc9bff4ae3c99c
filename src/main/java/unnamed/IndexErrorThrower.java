package unnamed;

/**
 * Always throws ArrayIndexOutOfBoundsException; c is printed as a char, so 65 appears as A.
 */
public final class IndexErrorThrower {
    public static void throwIndexError(final int c, final int n) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) c + " at index " + n);
    }
}
