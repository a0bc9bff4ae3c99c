package unnamed;

/** The entry that ItemChangeListener reports; its callers use no member of it. */
public interface ItemEntry {
}
