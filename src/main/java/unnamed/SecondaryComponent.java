package unnamed;

/** The second of the two parts SessionBinding holds. */
public interface SecondaryComponent {
}
