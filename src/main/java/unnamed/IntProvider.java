package unnamed;

/**
 * Supplies an int on each call, without boxing.
 */
@FunctionalInterfaceMarker
public interface IntProvider {
    int getAsInt();
}
