package unnamed;

import kotlin.text.StringsKt;

/** The number helper that RechargeTierPromo calls; MathUtils extends it. */
public class MathUtils2 {

    /** The value read as a whole number; null or text that is not one gives the default. */
    public static long toLongOrDefault(Object value, long defaultValue) {
        Long parsed = value == null ? null : StringsKt.toLongOrNull(String.valueOf(value).trim());
        return parsed != null ? parsed : defaultValue;
    }
}
