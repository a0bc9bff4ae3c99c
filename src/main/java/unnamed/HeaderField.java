/*
 * A SIP extension header that stores its name and raw value text, encodes itself as name, colon,
 * space, value and CRLF, and derives the value from its encoded line when none is set.
 */
package unnamed;

import gov.nist.javax.sip.header.SIPHeader;
import javax.sip.header.ExtensionHeader;

public class HeaderField extends SIPHeader implements ExtensionHeader {
    private static final long serialVersionUID = -8693922839612081849L;
    /**
     * Cached value text; null until setValue or the first getValue call fills it.
     */
    protected String value;

    @Override
    public StringBuilder encodeBody(StringBuilder stringBuilder) {
        stringBuilder.append(getValueText());
        return stringBuilder;
    }

    @Override
    public String getValue() {
        String str = this.value;
        if (str != null) {
            return str;
        }
        String headerLine;
        try {
            headerLine = this.encode();
        } catch (Exception unused) {
            return null;
        }
        // Strip everything up to and including the first ':' of the header line
        StringBuilder sb = new StringBuilder(headerLine);
        while (sb.length() > 0 && sb.charAt(0) != ':') {
            sb.deleteCharAt(0);
        }
        // Removes the colon itself; trim then drops the leading space and trailing CRLF, so "To:
        // abc\r\n" gives "abc".
        sb.deleteCharAt(0);
        String trim = sb.toString().trim();
        this.value = trim;
        return trim;
    }

    public String getValueText() {
        return getValue();
    }

    public HeaderField() {
    }

    public void setName(String str) {
        this.headerName = str;
    }

    @Override
    public void setValue(String str) {
        this.value = str;
    }

    /**
     * StringBuffer.append writes a null value as the text null.
     */
    @Override
    public String encode() {
        StringBuffer stringBuffer = new StringBuffer(this.headerName);
        stringBuffer.append(": ");
        stringBuffer.append(this.value);
        stringBuffer.append("\r\n");
        return stringBuffer.toString();
    }

    public HeaderField(String str) {
        super(str);
    }
}
