/*
 * Combines the SIP OptionTag and Header interfaces and adds one string constant.
 */
package unnamed;

import javax.sip.header.Header;
import javax.sip.header.OptionTag;

public interface UnsupportedSource extends OptionTag, Header {

    public static final java.lang.String UNSUPPORTED_MESSAGE = "Unsupported";

}
