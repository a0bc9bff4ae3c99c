/*
 * Pairs a PrimaryComponent with a SecondaryComponent; both final references are set once, in the
 * constructor.
 */
package unnamed;

public class SessionBinding {
    public final PrimaryComponent first;
    public final SecondaryComponent second;

    public SessionBinding(PrimaryComponent first, SecondaryComponent second) {
        this.first = first;
        this.second = second;
    }
}
