/*
 * Holds a non-null name and resolves it two ways: toRequest asks the RequestRegistry singleton,
 * while toKey builds a ResolvedKey straight from the name.
 */
package unnamed;

public final class RequestKey implements Resolvable {
    public static final RequestKey REQUEST = RequestKey.of("request");

    public final String name;

    public RequestKey(String name) {
        this.name = com.google.common.base.Preconditions.checkNotNull(name, "name");
    }

    public static RequestKey of(String name) {
        return new RequestKey(name);
    }

    @Override
    @javax.annotation.Nonnull
    public ResolvedKey toRequest() {
        return RequestRegistry.getInstance().resolve(this);
    }

    public ResolvedKey toKey() {
        return ResolvedKey.of(name);
    }
}
