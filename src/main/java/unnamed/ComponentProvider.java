package unnamed;

/**
 * Supplies a factory class description together with its service records.
 */
public interface ComponentProvider {
    ClassInfo2 getFactory();

    ServiceRecord[] getRecords();
}
