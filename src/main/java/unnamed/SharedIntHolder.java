/*
 * One process-wide int, initially 0; the public field can also be written directly.
 */
package unnamed;

public final class SharedIntHolder {

    public static int value;

    public static final int getValue() {
        return value;
    }

    public static final void setValue(int newValue) {
        value = newValue;
    }
}
