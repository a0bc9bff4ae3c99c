/*
 * Functional interface combining two ints into one int result.
 */
package unnamed;

@FunctionalInterface
public interface IntBinaryOp {
    int applyAsInt(int i, int i2);
}
