/*
 * Parses a P-Associated-URI header into a PAssociatedURIList. It reads one or more comma-separated
 * addresses with parameters and requires a newline at the end. The debug enter and leave calls sit
 * around a try/finally, so they stay paired even when parsing throws.
 */
package unnamed;

import java.text.ParseException;
import gov.nist.javax.sip.parser.AddressParametersParser;
import gov.nist.javax.sip.parser.Lexer;
import gov.nist.javax.sip.header.SIPHeader;
import gov.nist.javax.sip.header.ims.PAssociatedURIList;
import gov.nist.javax.sip.header.ims.PAssociatedURI;

public class PAssociatedUriParser extends AddressParametersParser {
    public PAssociatedUriParser(String relatedPes) {
        super(relatedPes);

    }

    public PAssociatedUriParser(Lexer lexer) {
        super(lexer);
    }

    @Override
    public SIPHeader parse() throws ParseException {
        if (debug) {
            dbg_enter("PAssociatedURIParser.parse");
        }

        try {

            PAssociatedURIList paus = new PAssociatedURIList();
            // token of the P-Associated-URI header name
            this.headerName(2129);
            PAssociatedURI pau = new PAssociatedURI();
            pau.setHeaderName("P-Associated-URI");
            super.parse(pau);
            paus.add(pau);
            this.lexer.SPorHT();
            // Each comma starts another entry, with whitespace skipped around it; any other
            // character ends the list.
            while (this.lexer.lookAhead(0) == ',') {
                this.lexer.match(',');
                this.lexer.SPorHT();
                pau = new PAssociatedURI();
                super.parse(pau);
                paus.add(pau);
                this.lexer.SPorHT();
            }

            this.lexer.SPorHT();
            // A missing line end makes match throw a ParseException instead of returning a partial
            // list.
            this.lexer.match('\n');
            return paus;

        } finally {
            if (debug) {
                dbg_leave("PAssociatedURIParser.parse");
            }
        }
    }
}
