package unnamed;

/** The supertype that ExtensionMarker adds; it declares no members, as nothing calls one. */
public interface MarkerX {
}
