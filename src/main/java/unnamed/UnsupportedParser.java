package unnamed;

import java.text.ParseException;

public class UnsupportedParser extends AbstractParser {
    public UnsupportedParser(String messageFragment) {
        super(messageFragment);
    }

    public UnsupportedParser(InputSource smsdu) {
        super(smsdu);
    }

    @Override // unnamed.AbstractParser
    public AbstractHeader parse() throws ParseException {
        ResultList<UnsupportedOptionTag> unsupportedList = new ArrayResultList();
        if (ParserDebug.debug) {
            dbg_enter("UnsupportedParser.parse");
        }
        try {
            readHeaderName(2076);
            while (this.lexer.lookAhead(0) != '\n') {
                lexer.skipWhitespace();
                UnsupportedOptionTag t = new UnsupportedOptionTag();
                t.setHeaderName("Unsupported");

                lexer.match(4095);
                String optionTag = lexer.getNextToken().getTokenValue();
                t.setOptionTag(optionTag);
                lexer.skipWhitespace();
                unsupportedList.add(t);
                while (lexer.lookAhead(0) == ',') {
                    lexer.match(44);
                    lexer.skipWhitespace();

                    t = new UnsupportedOptionTag();
                    lexer.match(4095);
                    optionTag = lexer.getNextToken().getTokenValue();
                    t.setOptionTag(optionTag);
                    lexer.skipWhitespace();
                    unsupportedList.add(t);
                }
            }
            return unsupportedList;
        } finally {
            if (ParserDebug.debug) {
                dbg_leave("UnsupportedParser.parse");
            }
        }
    }
}
