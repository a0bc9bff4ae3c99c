/*
 * Always throws a MessageException whose message is msgPrefix followed by code, so "err" with 42
 * gives "err42".
 */
package unnamed;

public final class ThrowUtil2 {
    public static void throwWithMessage(String msgPrefix, final int code)
        throws MessageException {
        msgPrefix += code;
        throw new MessageException(msgPrefix);
    }
}
