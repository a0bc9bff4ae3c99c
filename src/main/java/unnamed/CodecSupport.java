package unnamed;

/** A base of EventCodec; it declares no member of its own. */
public interface CodecSupport {
}
