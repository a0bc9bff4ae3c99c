package unnamed;

/** A key that resolves through the shared RequestRegistry (RequestKey). */
public interface Resolvable {
    ResolvedKey toRequest();
}
