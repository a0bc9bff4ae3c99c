/*
 * Final subclass of BaseSample that adds no members of its own.
 */
package unnamed;

public final class FinalBaseSample extends BaseSample {
}
