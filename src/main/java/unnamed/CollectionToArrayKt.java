/*
 * Copies a collection into arrays by walking its iterator rather than trusting size(), so a
 * collection that changes size during the copy still yields a correctly sized result. All three
 * methods share one loop: allocate from size(), fill it, grow by about half if the iterator yields
 * more, and trim if it yields fewer. toArray returns an Object[]. toTypedArray reuses or creates
 * an array of the caller's component type. toArrayWithFactory leaves the empty result, the first
 * allocation and the final trim to callbacks.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Deprecated;

public final class CollectionToArrayKt {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Length used when growth can no longer increase; a collection still yielding past this length
     * ends in OutOfMemoryError.
     */
    public static final int MAX_ARRAY_SIZE = 2147483645;

    @Deprecated(message = "This function will be made internal in a future release")
    @kotlin.DeprecatedSinceKotlin(errorSince = "2.1", warningSince = "1.9")
    public static final Object[] toArray(Collection<?> collection) {
        Object[] objArrCopyOf;
        int size = collection.size();
        // Empty collections all get the shared EMPTY_ARRAY instance rather than a new array.
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        Iterator<?> it = collection.iterator();
        // size() reported elements but the iterator yields none, so the result is still the shared
        // empty array.
        if (!it.hasNext()) {
            return EMPTY_ARRAY;
        }
        Object[] objArr = new Object[size];
        int i = 0;
        while (true) {
            int i2 = i + 1;
            objArr[i] = it.next();
            // The array is full. If the iterator is also done, the array is returned as is, with
            // no copy.
            if (i2 >= objArr.length) {
                if (!it.hasNext()) {
                    return objArr;
                }
                // grow by about half, capped at the largest allocatable size
                int i3 = ((i2 * 3) + 1) >>> 1;
                // Example: full at 10 gives (31)>>>1 = 15. The unsigned shift stays correct while
                // 3*i2+1 fits in 32 unsigned bits; beyond that it wraps, i3 falls to or below i2,
                // and the cap is used instead.
                if (i3 <= i2) {
                    if (i2 >= MAX_ARRAY_SIZE) {
                        throw new OutOfMemoryError();
                    }
                    i3 = MAX_ARRAY_SIZE;
                }
                objArr = Arrays.copyOf(objArr, i3);
            } else if (!it.hasNext()) {
                // The iterator ended early, so the array is trimmed to the count actually filled:
                // size 5 with 3 elements yields a copy of length 3.
                objArrCopyOf = Arrays.copyOf(objArr, i2);
                break;
            } else {
                i = i2;
            }
        }
        return objArrCopyOf;
    }

    @Deprecated(message = "This function will be made internal in a future release")
    @kotlin.DeprecatedSinceKotlin(errorSince = "2.1", warningSince = "1.9")
    public static final Object[] toTypedArray(Collection<?> collection, Object[] objArr) {
        Object[] objArrCopyOf;
        int size = collection.size();
        if (size == 0) {
            // Following the Collection.toArray(T[]) contract, a null at index 0 marks the end for
            // an empty result in the caller's array.
            if (objArr.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        Iterator<?> it = collection.iterator();
        if (!it.hasNext()) {
            if (objArr.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        // The caller's array is reused when size() fits; otherwise a new array of the same
        // component type is made with length size().
        if (size <= objArr.length) {
            objArrCopyOf = objArr;
        } else {
            Object objNewInstance = Array.newInstance(objArr.getClass().getComponentType(), size);
            objNewInstance.getClass();
            objArrCopyOf = (Object[]) objNewInstance;
        }
        int i = 0;
        while (true) {
            int i2 = i + 1;
            objArrCopyOf[i] = it.next();
            if (i2 >= objArrCopyOf.length) {
                if (!it.hasNext()) {
                    return objArrCopyOf;
                }
                int i3 = ((i2 * 3) + 1) >>> 1;
                if (i3 <= i2) {
                    if (i2 >= MAX_ARRAY_SIZE) {
                        throw new OutOfMemoryError();
                    }
                    i3 = MAX_ARRAY_SIZE;
                }
                objArrCopyOf = Arrays.copyOf(objArrCopyOf, i3);
            } else if (!it.hasNext()) {
                // With fewer elements than space in the caller's own array, a null is written just
                // after the last element. A grown or newly made array is trimmed instead.
                if (objArrCopyOf == objArr) {
                    objArr[i2] = null;
                    return objArr;
                }
                return Arrays.copyOf(objArrCopyOf, i2);
            } else {
                i = i2;
            }
        }
    }

    /**
     * callback2 supplies the empty result, function1 allocates an array for a given length, and
     * function2 receives the filled array and the actual count so it can trim.
     */
    public static final Object[] toArrayWithFactory(Collection<?> collection, Function0<Object[]> callback2, Function1<? super Integer, Object[]> function1, Function2<? super Object[], ? super Integer, Object[]> function2) {
        Object[] objArrInvoke;
        int size = collection.size();
        if (size == 0) {
            return callback2.invoke();
        }
        Iterator<?> it = collection.iterator();
        if (!it.hasNext()) {
            return callback2.invoke();
        }
        Object[] objArrInvoke2 = function1.invoke(Integer.valueOf(size));
        int i = 0;
        while (true) {
            int i2 = i + 1;
            objArrInvoke2[i] = it.next();
            if (i2 >= objArrInvoke2.length) {
                if (!it.hasNext()) {
                    return objArrInvoke2;
                }
                int i3 = ((i2 * 3) + 1) >>> 1;
                if (i3 <= i2) {
                    if (i2 >= MAX_ARRAY_SIZE) {
                        throw new OutOfMemoryError();
                    }
                    i3 = MAX_ARRAY_SIZE;
                }
                objArrInvoke2 = Arrays.copyOf(objArrInvoke2, i3);
            } else if (!it.hasNext()) {
                objArrInvoke = function2.invoke(objArrInvoke2, Integer.valueOf(i2));
                break;
            } else {
                i = i2;
            }
        }
        return objArrInvoke;
    }
}
