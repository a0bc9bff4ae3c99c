/*
 * Always throws IllegalArgumentException; for example, -1 yields "Illegal index -1, <structure>
 * expects only non-negative indices".
 */
package unnamed;

public final class IndexThrower {

    /** @throws IllegalArgumentException */

    public static void throwIllegalIndex(int index, Object structure) {
        String text = "Illegal index " + index + ","
                + " " + structure + " expects only non-negative indices";
        throw new IllegalArgumentException(text);
    }
}
