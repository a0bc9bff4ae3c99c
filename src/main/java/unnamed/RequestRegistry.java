package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The shared registry that resolves RequestKeys: one ResolvedKey per name, made on first use. */
public final class RequestRegistry {
    private static final RequestRegistry INSTANCE = new RequestRegistry();

    private final ConcurrentHashMap<String, ResolvedKey> keys = new ConcurrentHashMap<>();

    public static RequestRegistry getInstance() {
        return INSTANCE;
    }

    public ResolvedKey resolve(RequestKey key) {
        return keys.computeIfAbsent(key.name, ResolvedKey::of);
    }
}
