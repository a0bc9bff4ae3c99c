/*
 * A final, empty subclass of SetOps that adds no members.
 */
package unnamed;

public final class ServiceVariant extends SetOps {
}
