/*
 * Final subclass of AbstractCollector that declares no members of its own.
 */
package unnamed;

public final class DefaultCollector extends AbstractCollector {
}
