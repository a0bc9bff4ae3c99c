/*
 * Extends a SIP Message with an opaque handle object and accessors typed as its Via, To, CSeq,
 * Content-Type and Content-Length headers. It also offers Descriptor, TaggedItem and name getters,
 * and a multipart MIME content getter that may throw ParseException.
 */
package unnamed;

import gov.nist.javax.sip.message.MultipartMimeContent;

import java.text.ParseException;

import javax.sip.header.CSeqHeader;
import javax.sip.header.ContentLengthHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.Message;

public interface SettingsProvider extends Message {
    Object getHandle();

    void setHandle(Object obj);

    ViaHeader getPrimaryConfig();

    ToHeader getLayout();
    Descriptor getDescriptor();
    CSeqHeader getFormatter();
    ContentTypeHeader getSchedule();
    ContentLengthHeader getOptions();

    TaggedItem getCodec();
    String getName();
    MultipartMimeContent getParsedValue() throws ParseException;
}
