package unnamed;

import kotlin.reflect.KClass;

public final class Casts {

    /**
     * Casts the specified value to the {@link KClass} type. If the cast is not feasible, a {@link
     * ClassCastException} is thrown.
     *
     * @param type  The type to cast the value to
     * @param value The value to cast
     * @return The strongly typed value
     */
    public static final <T> T cast(KClass<T> type, final Object value) {
        // Fails with a NullPointerException when type is null, before isInstance is reached.
        type.getClass();

        if (type.isInstance(value)) {
            // A null value accepted by isInstance still ends in a NullPointerException here, never
            // a null result.
            value.getClass();

            @SuppressWarnings("unchecked") T result = (T) value;
            return result;
        } else {
            throw new ClassCastException("Value cannot be cast to " + type.getQualifiedName());
        }
    }

    /**
     * Casts the specified value to the {@link KClass} type. If the cast is not feasible, null is returned.
     *
     * @param type  The type to cast the value to
     * @param value The value to cast
     * @return The strongly typed value
     */
    public static final <T> T castOrNull(KClass<T> type, final Object value) {
        type.getClass();

        if (type.isInstance(value)) {
            value.getClass();

            @SuppressWarnings("unchecked") final T result = (T) value;
            return result;
        }

        // Unlike cast, a mismatch yields null rather than a ClassCastException.
        return null;
    }
}
