package unnamed;

/** A marker: StringSource carries it as an annotation, LegacyBase implements it (an annotation type is an interface). */
public @interface Marker {
}
