/*
 * Empty static method whose only role is carrying the ApiMarker annotation.
 */
package unnamed;

public final class MarkerKt {
    @ApiMarker
    public static void marker() {
    }
}
