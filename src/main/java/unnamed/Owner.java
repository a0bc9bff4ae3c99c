/* The marker an object's handle constructor takes; HandleMarker.INSTANCE is it. */
package unnamed;

public interface Owner {
}
