package unnamed;

/**
 * The marker StringSource carries on itself and its method; an annotation type is an interface too,
 * so LegacyBase's `implements Marker` reads the same one.
 */
public @interface Marker {
}
