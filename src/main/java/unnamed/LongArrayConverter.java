/*
 * Single-method contract that turns a ConversionSource into a long array.
 */
package unnamed;

public interface LongArrayConverter {

    long[] convert(ConversionSource source);
}
