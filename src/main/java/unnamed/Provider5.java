package unnamed;

/** Hands ValueSupplierFactory the handle its holder keeps. */
public interface Provider5 {
    Handle provide();
}
