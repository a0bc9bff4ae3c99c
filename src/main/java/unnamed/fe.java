package unnamed;

/** The base DateStringParser extends (a short library name whose library is not served); it adds no member. */
public interface fe {
}
