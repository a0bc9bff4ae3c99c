package unnamed;

/** The element type of ItemCollection; its callers read no member. */
public interface Item {
}
