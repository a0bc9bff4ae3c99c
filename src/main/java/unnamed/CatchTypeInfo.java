package unnamed;

/**
 * Signature of a catch clause; the caught type and name are looked up on first use when not given.
 */
public class CatchTypeInfo extends BaseSignature implements CatchSignature {
    public Class catchType;
    public String catchName;

    /**
     * The name and type may be null here; they are then read from the signature on first use.
     */
    public CatchTypeInfo(Class c, Class ct, String name) {
        super(0x0, "catch", c);
        catchType = ct;
        catchName = name;
    }

    @Override
    public String getCatchName() {
        // Cached after the first lookup. A null result is looked up again on the next call.
        if (catchName == null) {
            catchName = stringAt(4);
        }

        return catchName;
    }

    @Override
    public Class getCatchType() {
        // Same lazy caching as getCatchName, from typeAt(3).
        if (catchType == null) {
            catchType = typeAt(3);
        }

        return catchType;
    }

    @Override
    public String describe(TypeNamePrinter printer) {
        return ("catch(" + printer.typeName(getCatchType()) + ")");
    }

    /**
     * Leaves the type and name null, so each getter parses its value on first call.
     */
    public CatchTypeInfo(String name) {
        super(name);
    }
}
