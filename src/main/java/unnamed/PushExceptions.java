package unnamed;

import com.xiaomi.push.iq;
import com.xiaomi.push.jq;

public final class PushExceptions
{
    /**
     * Throws a {@link jq} whose message is {@code msg} followed by the element's text.
     *
     * @param msg the message prefix
     * @param severedElement the element whose text is appended
     * @throws jq always
     */
    public static void throwError (final String msg, final iq severedElement)
        throws jq
    {
        // The message is msg followed directly by the element's text with no separator; a null
        // element throws NullPointerException instead.
        throw new jq(new StringBuilder(msg)
                                         .append(severedElement.toString())
                                         .toString());
    }
}
