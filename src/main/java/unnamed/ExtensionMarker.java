/*
 * Adds no members; implementing it only makes a type also count as a MarkerX.
 */
package unnamed;

public interface ExtensionMarker extends MarkerX {
}
