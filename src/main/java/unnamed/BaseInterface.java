package unnamed;

/** The supertype that CharSequenceMarker adds; it declares no members, as nothing calls one. */
public interface BaseInterface {
}
