package unnamed;

/** One of a Descriptor's properties; no caller uses a member of it. */
public interface Property {
}
