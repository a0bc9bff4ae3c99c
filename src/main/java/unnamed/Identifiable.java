/*
 * Contract for objects that expose an Integer id and a name.
 */
package unnamed;

public interface Identifiable {
    Integer getId();

    String getName();
}
