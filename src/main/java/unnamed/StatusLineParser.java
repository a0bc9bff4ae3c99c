/*
 * Parses a SIP response status line such as "SIP/2.0 180 Ringing" into a StatusLine. It reads the
 * version, then the numeric code, then takes the remaining text as the reason phrase, skipping
 * spaces or tabs between parts. Either constructor leaves the lexer in status-line mode, so parse
 * can be called right away.
 */
package unnamed;

import java.text.ParseException;
import gov.nist.javax.sip.parser.Parser;
import gov.nist.javax.sip.parser.Lexer;
import gov.nist.javax.sip.header.StatusLine;

public class StatusLineParser extends Parser {

    public StatusLineParser(String statusLine) {
        this.lexer = new Lexer("status_lineLexer", statusLine);
    }

    public StatusLineParser(Lexer lexer) {
        this.lexer = lexer;
        // A shared lexer is switched to status-line mode, and parsing continues from its current
        // position.
        lexer.selectLexer("status_lineLexer");
    }


    /*
     * Parses the version, the status code and the reason phrase in turn.
     */
    public StatusLine parse() throws ParseException {
        try {
            if (debug)
                dbg_enter("parse");
            StatusLine retval = new StatusLine();

            retval.setSipVersion(sipVersion());
            this.lexer.SPorHT();
            int statusCode = parseStatusCode();
            retval.setStatusCode(statusCode);
            this.lexer.SPorHT();
            String reasonPhrase = parseReasonPhrase();
            retval.setReasonPhrase(reasonPhrase);
            this.lexer.SPorHT();

            return retval;
        } finally {
            if (debug)
                dbg_leave("parse");
        }
    }

    public String parseReasonPhrase() throws ParseException {
        // The rest of the buffer is taken and trimmed, so an absent reason yields an empty string.
        return this.lexer.getRest().trim();
    }

    /** Scan the status code.
     */
    public int parseStatusCode() throws ParseException {
        String ratext = this.lexer.number();
        if (debug)
            dbg_enter("statusCode");
        try {
            // The lexer yields digits, but a value too large for int fails here. That failure is
            // rethrown as a ParseException carrying the buffer and the current position.
            return Integer.parseInt(ratext);
        } catch (NumberFormatException ex) {
            throw new ParseException(lexer.getBuffer()
                    + ":" + ex.getMessage(), lexer.getPtr());
        } finally {
            if (debug)
                dbg_leave("statusCode");
        }
    }
}
