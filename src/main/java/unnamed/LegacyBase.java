/*
 * Abstract base implementing Marker that declares no members of its own.
 */
package unnamed;


@Deprecated
public abstract class LegacyBase implements Marker {
}
