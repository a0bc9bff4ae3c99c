/*
 * An SdpException that also records the line number and character offset passed to its
 * constructors, readable through the getters. getMessage returns the superclass message unchanged
 * and does not add the location.
 */
package unnamed;

import javax.sdp.SdpException;

public class SourceLocationException extends SdpException {


    private int _charOffset;
    private int _lineNumber;

    public SourceLocationException(int lineNumber, int charOffset, String m) {
        super(m);
        _lineNumber = lineNumber;
        _charOffset = charOffset;
    }

    public SourceLocationException(int lineNumber, int charOffset, String m, Throwable t) {
        super(m, t);
        _lineNumber = lineNumber;
        _charOffset = charOffset;
    }


    public int getCharOffset() {
        return _charOffset;
    }

    public int getLineNumber() {
        return _lineNumber;
    }

    @Override
    public String getMessage() {
        String baseMsg = super.getMessage();
        return baseMsg;
    }


}
