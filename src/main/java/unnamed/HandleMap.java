/*
 * Generated runtime type of LiveKit's Rust-core bindings, written from its callers: keeps foreign
 * objects (callback interfaces, continuations, jobs) under the handles handed to the native side.
 * Handles start at 1 and advance by 2, so a local handle is odd and never zero.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class HandleMap<T> {
    private final ConcurrentHashMap<Long, T> map = new ConcurrentHashMap<>();
    private final AtomicLong counter = new AtomicLong(1L);

    public final long insert(T obj) {
        long handle = counter.getAndAdd(2L);
        map.put(handle, obj);
        return handle;
    }

    public final T get(long handle) {
        T obj = map.get(handle);
        if (obj == null) {
            throw new InternalException("UniffiHandleMap.get: Invalid handle");
        }
        return obj;
    }

    public final T remove(long handle) {
        T obj = map.remove(handle);
        if (obj == null) {
            throw new InternalException("UniffiHandleMap: Invalid handle");
        }
        return obj;
    }

    public final long clone(long handle) {
        return insert(get(handle));
    }

    public final int getSize() {
        return map.size();
    }
}
