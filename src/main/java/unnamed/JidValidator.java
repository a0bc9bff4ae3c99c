/*
 * Holds one static helper that never returns normally: it always throws jxmpp's
 * NotAEntityBareJidStringException, built from a quote followed by dest and type.
 */
package unnamed;

import org.jxmpp.jid.util.JidUtil;

public final class JidValidator {
    public static void throwInvalidBareJid(Object dest, Object type) throws JidUtil.NotAEntityBareJidStringException {
        throw new JidUtil.NotAEntityBareJidStringException("'" + dest + type);
    }
}
