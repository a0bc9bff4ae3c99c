package unnamed;

/** The source that LongArrayConverter reads; its callers use no member of it. */
public interface ConversionSource {
}
