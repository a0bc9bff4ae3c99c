package unnamed;

/**
 * Equality and hash depend only on mutex. Two keys wrapping equal mutexes address the same context
 * element.
 */
public final class ReentrantMutexContextKey implements ExecutionContext.Key<ReentrantMutexContextElement> {
    public final CoroutineMutex mutex;

    public ReentrantMutexContextKey(CoroutineMutex mutex) {
        // Rejects null with NullPointerException before storing.
        mutex.getClass();
        this.mutex = mutex;
    }

    public final CoroutineMutex getMutex() {
        return this.mutex;
    }

    public final ReentrantMutexContextKey withMutex(CoroutineMutex mutex) {
        mutex.getClass();
        return new ReentrantMutexContextKey(mutex);
    }

    /**
     * Bit 1 of mask keeps this key's mutex. unused is ignored, and the result is always a new key.
     */
    public static ReentrantMutexContextKey copy$default(ReentrantMutexContextKey key, CoroutineMutex mutex, int mask, Object unused) {
        if ((mask & 1) != 0) {
            mutex = key.mutex;
        }

        return key.withMutex(mutex);
    }

    public final CoroutineMutex getMutexValue() {
        return this.mutex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ReentrantMutexContextKey)) {
            return false;
        } else {
            ReentrantMutexContextKey other = (ReentrantMutexContextKey)o;
            if (!Equality.areEqual(this.mutex, other.mutex)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.mutex.hashCode();
    }

    @Override
    public String toString() {
        return "ReentrantMutexContextKey(mutex=" + this.mutex + ')';
    }
}
