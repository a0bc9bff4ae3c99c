/*
 * Static helpers that change one slot of an AtomicIntegerArray, AtomicLongArray or
 * AtomicReferenceArray by applying a function to its current value inside a read and
 * compare-and-set retry loop. Each loop reads slot i, computes the new value and tries to swap it
 * in. If another thread changed the slot in between, the swap fails and both the read and the
 * function call repeat, so the function can run several times for one update. The getAndUpdate
 * variants return the value seen before the winning swap, the updateAndGet variants return the
 * value written, and the update variants return nothing. The check and require methods hand their
 * argument back unchanged.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.jvm.functions.Function1;

public class AtomicArraysKt extends AtomicArrayBase {
    /**
     * Returns the same array instance; no check is made on it.
     */
    public static final AtomicIntegerArray checkIntArray(AtomicIntegerArray atomicIntegerArray) {
        return atomicIntegerArray;
    }

    public static final AtomicLongArray checkLongArray(AtomicLongArray atomicLongArray) {
        return atomicLongArray;
    }

    public static final <T> AtomicReferenceArray<T> checkRefArray(AtomicReferenceArray<T> atomicReferenceArray) {
        return atomicReferenceArray;
    }

    /**
     * Example: the slot holds 5 and the function adds 1; if another thread sets 7 first, the swap
     * of 5 fails, the loop rereads 7, writes 8 and returns 7.
     */
    public static final int getAndUpdateInt(AtomicIntegerArray atomicIntegerArray, int i, Function1<? super Integer, Integer> function1) {
        int i2;
        do {
            i2 = atomicIntegerArray.get(i);
        } while (!atomicIntegerArray.compareAndSet(i, i2, function1.invoke(Integer.valueOf(i2)).intValue()));
        return i2;
    }

    public static final long getAndUpdateLong(AtomicLongArray atomicLongArray, int i, Function1<? super Long, Long> function1) {
        long longValue;
        do {
            longValue = atomicLongArray.get(i);
        } while (!atomicLongArray.compareAndSet(i, longValue, function1.invoke(Long.valueOf(longValue)).longValue()));
        return longValue;
    }

    /**
     * The swap succeeds only if the slot still holds the very object that was read, compared with
     * == and not with equals.
     */
    public static final <T> T getAndUpdateRef(AtomicReferenceArray<T> atomicReferenceArray, int i, Function1<? super T, ? extends T> function1) {
        while (true) {
            T t = (T) atomicReferenceArray.get(i);
            if (atomicReferenceArray.compareAndSet(i, t, function1.invoke(t))) {
                return t;
            }
        }
    }

    /**
     * The function result is kept in a local so the returned value is exactly the one written, not
     * the result of a second call.
     */
    public static final int updateAndGetInt(AtomicIntegerArray atomicIntegerArray, int i, Function1<? super Integer, Integer> function1) {
        while (true) {
            int i2 = atomicIntegerArray.get(i);
            int intValue = function1.invoke(Integer.valueOf(i2)).intValue();
            if (atomicIntegerArray.compareAndSet(i, i2, intValue)) {
                return intValue;
            }
        }
    }

    public static final long updateAndGetLong(AtomicLongArray atomicLongArray, int i, Function1<? super Long, Long> function1) {
        while (true) {
            long j = atomicLongArray.get(i);
            long longValue = function1.invoke(Long.valueOf(j)).longValue();
            if (atomicLongArray.compareAndSet(i, j, longValue)) {
                return longValue;
            }
        }
    }

    public static final <T> T updateAndGetRef(AtomicReferenceArray<T> atomicReferenceArray, int i, Function1<? super T, ? extends T> function1) {
        while (true) {
            T t = (T) atomicReferenceArray.get(i);
            T t2 = (T) function1.invoke(t);
            if (atomicReferenceArray.compareAndSet(i, t, t2)) {
                return t2;
            }
        }
    }

    /**
     * Same loop as updateAndGetRef, with the result discarded.
     */
    public static final <T> void updateRef(AtomicReferenceArray<T> atomicReferenceArray, int i, Function1<? super T, ? extends T> function1) {
        T t;
        do {
            t = atomicReferenceArray.get(i);
        } while (!atomicReferenceArray.compareAndSet(i, t, function1.invoke(t)));
    }

    public static final <T> AtomicReferenceArray<T> requireRefArray(AtomicReferenceArray<T> atomicReferenceArray) {
        return atomicReferenceArray;
    }

    public static final void updateInt(AtomicIntegerArray atomicIntegerArray, int i, Function1<? super Integer, Integer> function1) {
        int i2;
        do {
            i2 = atomicIntegerArray.get(i);
        } while (!atomicIntegerArray.compareAndSet(i, i2, function1.invoke(Integer.valueOf(i2)).intValue()));
    }

    public static final void updateLong(AtomicLongArray atomicLongArray, int i, Function1<? super Long, Long> function1) {
        long j;
        do {
            j = atomicLongArray.get(i);
        } while (!atomicLongArray.compareAndSet(i, j, function1.invoke(Long.valueOf(j)).longValue()));
    }

    public static final AtomicIntegerArray requireIntArray(AtomicIntegerArray atomicIntegerArray) {
        return atomicIntegerArray;
    }

    public static final AtomicLongArray requireLongArray(AtomicLongArray atomicLongArray) {
        return atomicLongArray;
    }
}
