package unnamed;

import androidx.annotation.Keep;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * PrimitiveWrappers provides methods to map between primitive and respective
 * wrapper types.
 */
@Keep
public final class PrimitiveWrappers {
  public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;
  public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;
    static {
        // Capacity 16 holds the nine pairs without resizing at the default 0.75 load factor, whose
        // threshold is 12.
        Map<Class<?>, Class<?>> pw = new LinkedHashMap<>(16);
        Map<Class<?>, Class<?>> wp = new LinkedHashMap<>(16);

        // Insertion order fixes the iteration order of primitiveTypes and wrapperTypes.
        putPair(pw, wp, boolean.class, Boolean.class);
        putPair(pw, wp, byte.class, Byte.class);
        putPair(pw, wp, char.class, Character.class);
        putPair(pw, wp, double.class, Double.class);
        putPair(pw, wp, float.class, Float.class);
        putPair(pw, wp, int.class, Integer.class);
        putPair(pw, wp, long.class, Long.class);
        putPair(pw, wp, short.class, Short.class);
        // void is included, so wrap(void.class) gives Void.class and isWrapperType(Void.class) is
        // true.
        putPair(pw, wp, void.class, Void.class);

        // Only unmodifiable views are published, so putPair cannot add to these maps after this
        // point.
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(pw);
        WRAPPER_TO_PRIMITIVE = Collections.unmodifiableMap(wp);
    }

  /**
   * Fills both directions at once so the two maps stay inverses of each other.
   */
  public static void putPair(
          Map<Class<?>, Class<?>> primitiveToWrapper,
          Map<Class<?>, Class<?>> wrapperToPrimitive,
          Class<?> primitive, Class<?> wrapper) {
    primitiveToWrapper.put(primitive, wrapper);
    wrapperToPrimitive.put(wrapper, primitive);
  }

  /**
   * @return an unmodifiable {@code Set} of primitive types
   */
  public static Set<Class<?>> primitiveTypes() {
      return PRIMITIVE_TO_WRAPPER.keySet();
  }

  /**
   * @return an unmodifiable {@code Set} of wrapper types
   */
  public static Set<Class<?>> wrapperTypes() {
      return WRAPPER_TO_PRIMITIVE.keySet();
  }

  /**
   * @return true if the {@code type} is a wrapper of a primitive type
   */
  public static boolean isWrapperType(Class<?> type) {
    return WRAPPER_TO_PRIMITIVE.containsKey(Preconditions.checkNotNull(type));
  }

  /**
   * @return the corresponding wrapper type of a primitive {@code type}
   * @see Class#isPrimitive()
   */
  public static <T> Class<T> wrap(Class<T> type) {
    Preconditions.checkNotNull(type);

    // cast is safe: a primitive type and its wrapper share the same Class<T>
    @SuppressWarnings("unchecked")
    Class<T> wrapped = (Class<T>) PRIMITIVE_TO_WRAPPER.get(type);
    // Anything not primitive comes back unchanged: wrap(int.class) is Integer.class,
    // wrap(String.class) is String.class.
    return (wrapped == null) ? type : wrapped;
  }

  /**
   * @return the corresponding primitive type of a wrapper {@code type}
   */
  public static <T> Class<T> unwrap(Class<T> type) {
    Preconditions.checkNotNull(type);

    // cast is safe: a primitive type and its wrapper share the same Class<T>
    @SuppressWarnings("unchecked")
    Class<T> unwrapped = (Class<T>) WRAPPER_TO_PRIMITIVE.get(type);
    // Same pass-through: unwrap(Integer.class) is int.class, unwrap(String.class) is String.class.
    return (unwrapped == null) ? type : unwrapped;
  }
}
