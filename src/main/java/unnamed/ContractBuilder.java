package unnamed;

public final class ContractBuilder {
    /**
     * Always throws: NullPointerException for null input, otherwise NotImplementedException.
     */
    public static final boolean checkIntrinsic(ReadOnlyPropertyDelegate<?> readOnlyProperty) {
        readOnlyProperty.getClass();
        throw new NotImplementedException("Implementation is intrinsic");
    }

    public static void declare(ReadOnlyPropertyDelegate readOnlyProperty) {
    }
}
