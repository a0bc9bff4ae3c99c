package unnamed;

import java.text.ParseException;

public class PAssociatedUriParser extends SipHeaderParser {
    public PAssociatedUriParser(String relatedPes) {
        super(relatedPes);

    }

    public PAssociatedUriParser(Lexer lexer) {
        super(lexer);
    }

    @Override
    public AbstractHeader parse() throws ParseException {
        if (ParserDebug.debug) {
            dbg_enter("PAssociatedURIParser.parse");
        }

        try {

            AssociatedUriList paus = new AssociatedUriList();
            // token of the P-Associated-URI header name
            this.begin(2129);
            AssociatedUriHeader pau = new AssociatedUriHeader();
            pau.setHeaderName("P-Associated-URI");
            super.parseHeader(pau);
            paus.add(pau);
            this.lexer.skipWhitespace();
            // Each comma starts another value. Whitespace after each value and after each comma is
            // skipped.
            while (this.lexer.peekChar(0) == ',') {
                this.lexer.match(',');
                this.lexer.skipWhitespace();
                pau = new AssociatedUriHeader();
                super.parseHeader(pau);
                paus.add(pau);
                this.lexer.skipWhitespace();
            }

            this.lexer.skipWhitespace();
            this.lexer.match('\n');
            return paus;

        } finally {
            // In finally so every debug enter trace gets a leave trace, even when parsing throws.
            if (ParserDebug.debug) {
                dbg_leave("PAssociatedURIParser.parse");
            }
        }
    }
}
