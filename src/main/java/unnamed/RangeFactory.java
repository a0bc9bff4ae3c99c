/*
 * A range source that can also build a Range from two int values.
 */
package unnamed;

public interface RangeFactory extends RangeSource {
    Range createRange(int first, int second);
}
