/*
 * Declares a single factory method that builds a ValueHolder from one boolean argument.
 */
package unnamed;

public interface ValueHolderFactory extends BaseContainer {
    @zo5
    ValueHolder create(boolean justRemote);
}
