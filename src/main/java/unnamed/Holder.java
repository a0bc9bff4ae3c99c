package unnamed;

/** What ValueSupplierFactory.create makes: the mapped value, again on each get(). */
public interface Holder {
    Mapper3 get();
}
