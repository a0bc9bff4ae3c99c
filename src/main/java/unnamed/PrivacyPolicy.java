package unnamed;

/**
 * Whether the user agreed to the privacy policy: kept in memory and in the key-value store
 * (localPrivacyAgreed), so a later start knows it at once. Every consent-gated start asks here.
 */
public final class PrivacyPolicy {
    private static volatile Boolean agreed;

    private PrivacyPolicy() {
    }

    public static boolean isAgreed() {
        Boolean value = agreed;
        if (value == null) {
            value = KeyValueStore2.getBoolean(LocalConfigKeys.LOCAL_PRIVACY_AGREED);
            agreed = value;
        }
        return value;
    }

    public static void setAgreed(boolean value) {
        agreed = value;
        KeyValueStore2.putBoolean(LocalConfigKeys.LOCAL_PRIVACY_AGREED, value);
    }
}
