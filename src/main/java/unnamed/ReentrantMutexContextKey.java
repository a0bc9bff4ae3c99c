/*
 * Acts as a coroutine context key tied to one Mutex and types the element it finds as
 * ReentrantMutexContextElement. Two keys are equal and hash alike exactly when their mutexes are
 * equal, so a key rebuilt from the same mutex addresses the same context element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.sync.Mutex;
public final class ReentrantMutexContextKey implements CoroutineContext.Key<ReentrantMutexContextElement> {
    public final Mutex mutex;

    public ReentrantMutexContextKey(Mutex mutex) {
        // getClass() throws NullPointerException for a null mutex.
        mutex.getClass();
        this.mutex = mutex;
    }

    public final Mutex getMutex() {
        return this.mutex;
    }

    public final ReentrantMutexContextKey withMutex(Mutex mutex) {
        mutex.getClass();
        return new ReentrantMutexContextKey(mutex);
    }

    public static ReentrantMutexContextKey copy$default(ReentrantMutexContextKey key, Mutex mutex, int mask, Object unused) {
        // Bit 1 of mask keeps key's own mutex; otherwise the given one is used, and unused is
        // never read.
        if ((mask & 1) != 0) {
            mutex = key.mutex;
        }

        return key.withMutex(mutex);
    }

    public final Mutex getMutexValue() {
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
            if (!Intrinsics.areEqual(this.mutex, other.mutex)) {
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
