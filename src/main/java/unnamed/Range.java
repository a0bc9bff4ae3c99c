package unnamed;

/** What RangeFactory makes from two ints; its callers read no member. */
public interface Range {
}
