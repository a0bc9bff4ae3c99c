package unnamed;

import java.text.ParseException;

/**
 * Parses a status line into an eed: version, status code and reason phrase, with lexer.q() called
 * after each field.
 */
public class StatusLineParser extends eh9 {

    public StatusLineParser(String statusLine) {
        this.lexer = new wn6("status_lineLexer", statusLine);
    }

    /**
     * The shared lexer gets the same "status_lineLexer" name that the string constructor uses.
     */
    public StatusLineParser(wn6 lexer) {
        this.lexer = lexer;
        lexer.S("status_lineLexer");
    }


    /*
     * Parses the version, the status code and the reason phrase in turn.
     */
    public eed parse() throws ParseException {
        try {
            if (fh9.debug)
                dbg_enter("parse");
            eed retval = new eed();

            retval.b(e());
            this.lexer.q();
            int statusCode = parseStatusCode();
            retval.setStatusCode(statusCode);
            this.lexer.q();
            String reasonPhrase = parseReasonPhrase();
            retval.setReasonPhrase(reasonPhrase);
            this.lexer.q();

            return retval;
        } finally {
            if (fh9.debug)
                dbg_leave("parse");
        }
    }

    public String parseReasonPhrase() throws ParseException {
        // Surrounding whitespace is dropped from the reason phrase.
        return this.lexer.G().trim();
    }

    /** Scan the status code.
     */
    public int parseStatusCode() throws ParseException {
        String ratext = this.lexer.M();
        if (fh9.debug)
            dbg_enter("statusCode");
        try {
            return Integer.parseInt(ratext);
        } catch (NumberFormatException ex) {
            // A non-numeric code becomes a ParseException; lexer.F() supplies the error offset.
            throw new ParseException(lexer.A()
                    + ":" + ex.getMessage(), lexer.F());
        } finally {
            if (fh9.debug)
                dbg_leave("statusCode");
        }
    }
}
