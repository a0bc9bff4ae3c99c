package unnamed;

/** The page that PagedDataAdapter creates; its callers use no member of it. */
public interface PageView {
}
