/*
 * SDP field with a name and an optional value; reads throw SourceLocationException and writes
 * throw SdpException.
 */
package unnamed;

import javax.sdp.Field;
import javax.sdp.SdpException;

public interface XmlAttribute extends Field {
    String getName() throws SourceLocationException;
    String getValue() throws SourceLocationException;
    boolean hasValue() throws SourceLocationException;
    void setName(String name) throws SdpException;
    void setValue(String value) throws SdpException;
}
