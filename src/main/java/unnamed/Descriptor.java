/*
 * Describes a value through its properties, its enclosing descriptor, its value type and whether
 * it is required.
 */
package unnamed;

public interface Descriptor {
    Property[] getProperties();

    Descriptor getEnclosing();

    Class<?> getValueType();

    boolean isRequired();
}
