package unnamed;

public interface PropertyDelegate<T, V> {
    V getValue(T thisRef, PropertyReference<?> propertyReference);
}
