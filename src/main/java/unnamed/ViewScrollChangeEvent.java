/*
 * Immutable record of one view's new and old scroll offsets, with value equality over all five
 * fields.
 */
package unnamed;

import android.view.View;

public final class ViewScrollChangeEvent extends ScrollEvent {
  public final View view;
  public final int scrollX;
  public final int scrollY;
  public final int oldScrollX;
  public final int oldScrollY;

  public ViewScrollChangeEvent(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // A null view never produces an event: if NullChecks.reject returns, throw null raises a
    // NullPointerException.
    if (view == null) {
      NullChecks.reject("Null view");
      throw null;
    }
    this.view = view;
    this.scrollX = scrollX;
    this.scrollY = scrollY;
    this.oldScrollX = oldScrollX;
    this.oldScrollY = oldScrollY;
  }

  @Override public int oldScrollX() {
    return oldScrollX;
  }

  @Override public int oldScrollY() {
    return oldScrollY;
  }

  @Override public int scrollX() {
    return scrollX;
  }

  @Override public int scrollY() {
    return scrollY;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ScrollEvent and compares through its accessors, so it can equal another
    // implementation with the same values.
    if (o instanceof ScrollEvent) {
      ScrollEvent that = (ScrollEvent)o;
      return this.view.equals(that.view())
           && this.scrollX == that.scrollX()
           && this.scrollY == that.scrollY()
           && this.oldScrollX == that.oldScrollX()
           && this.oldScrollY == that.oldScrollY();
    }
    return false;
  }

  @Override public View view() {
    return view;
  }

  @Override public int hashCode() {
    // Multiply-then-xor over each field in order: starting from 1, the first step gives 1000003 ^
    // view.hashCode(), and each later field is mixed in the same way. Equal events give equal
    // hashes because the same five fields drive both methods.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= scrollX;
    h *= 1000003;
    h ^= scrollY;
    h *= 1000003;
    h ^= oldScrollX;
    h *= 1000003;
    h ^= oldScrollY;
    return h;
  }

  @Override public String toString() {
    return "ViewScrollChangeEvent{"
         + "view=" + view + ", "
         + "scrollX=" + scrollX + ", "
         + "scrollY=" + scrollY + ", "
         + "oldScrollX=" + oldScrollX + ", "
         + "oldScrollY=" + oldScrollY
         + "}";
  }
}
