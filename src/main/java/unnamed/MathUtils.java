/*
 * Adds no members of its own; everything comes from MathUtils2.
 */
package unnamed;

public final class MathUtils extends MathUtils2 {
}
