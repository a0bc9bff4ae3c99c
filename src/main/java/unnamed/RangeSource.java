package unnamed;

/** The supertype of RangeFactory; its callers read no member. */
public interface RangeSource {
}
