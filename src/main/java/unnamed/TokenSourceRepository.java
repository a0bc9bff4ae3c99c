package unnamed;

public interface TokenSourceRepository {
    /**
     * COMPANION always refers to the one shared Companion instance.
     */
    Companion COMPANION = Companion.INSTANCE;

    ds0 getState();

    Object isAvailable(k82<? super Boolean> continuation);

    Object storeText(String value, k82<? super fje> continuation);

    Object clear(k82<? super fje> continuation);

    Object storeBytes(byte[] value, k82<? super fje> continuation);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
