/*
 * Shared numeric constants, plus resolveKind, which maps a KindDescriptor to 1 when its primary
 * flag is true and to 2 otherwise.
 */
package unnamed;

public final class CallConstants {

    public static final int MASK_FLAGS = 7;

    public static final long NONE_LONG = -1;

    public static final long UNSET_LONG = -2;

    public static final int BYTE_LIMIT = 128;

    public static final int BYTE_MAX = 127;

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int resolveKind(KindDescriptor descriptor) {
        return true == descriptor.primary ? 1 : 2;
    }
}
