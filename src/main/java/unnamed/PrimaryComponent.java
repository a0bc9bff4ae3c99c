package unnamed;

/** The first of the two parts SessionBinding holds. */
public interface PrimaryComponent {
}
