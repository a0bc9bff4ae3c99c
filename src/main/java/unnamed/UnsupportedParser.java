/*
 * Parses the SIP Unsupported header into an UnsupportedList of option tags, one Unsupported entry
 * per comma-separated token. parse reads the header name, then, until a newline is next, reads a
 * token, skips spaces and tabs, and keeps reading tokens while a comma follows.
 */
package unnamed;

import java.text.ParseException;
import gov.nist.javax.sip.parser.HeaderParser;
import gov.nist.javax.sip.parser.Lexer;
import gov.nist.javax.sip.header.SIPHeader;
import gov.nist.javax.sip.header.SIPHeaderList;
import gov.nist.javax.sip.header.UnsupportedList;
import gov.nist.javax.sip.header.Unsupported;

public class UnsupportedParser extends HeaderParser {
    public UnsupportedParser(String messageFragment) {
        super(messageFragment);
    }

    public UnsupportedParser(Lexer smsdu) {
        super(smsdu);
    }

    @Override // unnamed.AbstractParser
    public SIPHeader parse() throws ParseException {
        SIPHeaderList<Unsupported> unsupportedList = new UnsupportedList();
        if (debug) {
            dbg_enter("UnsupportedParser.parse");
        }
        try {
            headerName(2076);
            // If a newline comes right after the header name, the loop never runs and an empty
            // list is returned.
            while (this.lexer.lookAhead(0) != '\n') {
                lexer.SPorHT();
                Unsupported t = new Unsupported();
                t.setHeaderName("Unsupported");

                lexer.match(4095);
                // getNextToken returns the token just matched, and its text becomes the option
                // tag.
                String optionTag = lexer.getNextToken().getTokenValue();
                t.setOptionTag(optionTag);
                lexer.SPorHT();
                unsupportedList.add(t);
                // Each comma starts another tag: "Unsupported: foo, bar" yields two entries, foo
                // and bar.
                while (lexer.lookAhead(0) == ',') {
                    lexer.match(44);
                    lexer.SPorHT();

                    t = new Unsupported();
                    lexer.match(4095);
                    optionTag = lexer.getNextToken().getTokenValue();
                    t.setOptionTag(optionTag);
                    lexer.SPorHT();
                    unsupportedList.add(t);
                }
            }
            return unsupportedList;
        } finally {
            if (debug) {
                dbg_leave("UnsupportedParser.parse");
            }
        }
    }
}
