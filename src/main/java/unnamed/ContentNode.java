/*
 * Declares access to a body object, its SIP content-type and content-disposition headers, a body
 * setter, and an iterator of SIP headers.
 */
package unnamed;

import java.util.Iterator;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.ContentDispositionHeader;
import gov.nist.javax.sip.header.SIPHeader;

public interface ContentNode {
    Object getContent();

    ContentTypeHeader getHeader();

    ContentDispositionHeader getState();

    void setContent(Object object);

    Iterator<SIPHeader> getChildren();

    @Override
    String toString();
}
