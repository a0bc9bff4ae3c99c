/*
 * Throws an IllegalStateException whose message is msg directly followed by the version number.
 */
package unnamed;

/**
 * 非法状态异常分发器
 */
public final class IllegalStateThrower {

    public static void throwIllegalState(String msg, int expectedVersion) {
        throw new IllegalStateException(new StringBuilder(msg).append(expectedVersion).toString());
    }
}
