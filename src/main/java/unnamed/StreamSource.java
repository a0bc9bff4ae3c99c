package unnamed;

/** The stream that StreamOpener opens; its callers use no member of it. */
public interface StreamSource {
}
