package unnamed;

/** What a ResultCallback delivers with its value; its callers read no member. */
public interface Signal {
}
