package unnamed;

import javax.sip.header.Parameters;
import javax.sip.header.Header;

/**
 * Holds the name of the Refer-To header.
 */
public interface RefererHeaders extends Addressable, Parameters, Header {

    /**
     * Interface fields are implicitly static and final, so implementers share this value.
     */
    public static final String REFER_TO = "Refer-To";

}
