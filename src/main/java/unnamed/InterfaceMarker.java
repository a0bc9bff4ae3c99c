package unnamed;

/** The marker annotation that Provider3 carries; it has no elements. */
public @interface InterfaceMarker {
}
