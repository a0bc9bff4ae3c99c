/*
 * Wraps primitives in their boxed types. Boolean and Byte use valueOf, which returns shared cached
 * instances. The other six call constructors, so each call yields a distinct object, and == on two
 * equal results is false.
 */
package unnamed;

public final class Boxing {

    public static final Boolean boxBoolean(boolean value) {
        return Boolean.valueOf(value);
    }

    public static final Byte boxByte(byte value) {
        return Byte.valueOf(value);
    }

    public static final Character boxChar(char value) {
        return new Character(value);
    }

    public static final Double boxDouble(double value) {
        return new Double(value);
    }

    public static final Float boxFloat(float value) {
        return new Float(value);
    }

    public static final Integer boxInt(int value) {
        return new Integer(value);
    }

    public static final Long boxLong(long value) {
        return new Long(value);
    }

    public static final Short boxShort(short value) {
        return new Short(value);
    }
}
