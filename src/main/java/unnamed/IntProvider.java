/*
 * Functional interface that supplies an int with no arguments.
 */
package unnamed;

@FunctionalInterface
public interface IntProvider {
    int getAsInt();
}
