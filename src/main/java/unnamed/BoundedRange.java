/*
 * Concrete range type that passes its start and end straight to AbstractRange.
 */
package unnamed;

public final class BoundedRange extends AbstractRange implements RangeLike {
  public BoundedRange(int start, int end) {
    super(start, end);
  }
}
