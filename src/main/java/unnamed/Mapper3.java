package unnamed;

/** Maps a handle's value for ValueSupplierFactory's holder. */
public interface Mapper3 {
    Mapper3 map(Object value);
}
