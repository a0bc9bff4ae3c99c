/*
 * An SDP Field whose string value can be read and replaced.
 */
package unnamed;

import javax.sdp.Field;
import javax.sdp.SdpException;

public interface MutableStringValue extends Field {
    String getValue() throws SourceLocationException;
    void setValue(String str) throws SdpException;
}
