package unnamed;

/** A descriptor whose kind CallConstants.resolveKind reads: 1 when primary, else 2. */
public class KindDescriptor {
    public boolean primary;
}
