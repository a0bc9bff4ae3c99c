package unnamed;

/** The page data that PageChangeListener is handed; its callers use no member of it. */
public interface PagePosition {
}
