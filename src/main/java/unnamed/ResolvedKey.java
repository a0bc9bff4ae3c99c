package unnamed;

/** A resolved request key: the name it was made from. */
public final class ResolvedKey {
    public final String name;

    private ResolvedKey(String name) {
        this.name = name;
    }

    public static ResolvedKey of(String name) {
        return new ResolvedKey(name);
    }
}
