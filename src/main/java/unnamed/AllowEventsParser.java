package unnamed;

import java.text.ParseException;

/**
 * Parser for the AllowEvents header: a comma-separated list of event package tokens.
 */
public class AllowEventsParser extends ya5 {
    public AllowEventsParser(String allowEvents) {
        super(allowEvents);
    }

    public AllowEventsParser(wn6 lexer) {
        super(lexer);
    }

    @Override
    public phb h() throws ParseException {
        if (fh9.debug) dbg_enter("AllowEventsParser.parse");
        try {
            qhb<dh> events = new fh();
            dh allowEvent;

            // At least one event token is required; the first is read before the loop.
            g(2113);
            allowEvent = new dh();
            this.lexer.L(4095);
            allowEvent.K0(lexer.E().b());
            events.add(allowEvent);
            this.lexer.q();
            while (true) {
                // A comma introduces another event. Anything else ends the list, which must then
                // be followed by a newline.
                if (lexer.n(0) == ',') {
                    this.lexer.L(',');
                    this.lexer.q();
                    allowEvent = new dh();
                    this.lexer.L(4095);
                    allowEvent.K0(lexer.E().b());
                    events.add(allowEvent);
                    this.lexer.q();

                } else {
                    this.lexer.q();
                    this.lexer.L('\n');
                    break;
                }
            }

            return events;
        } finally {
            // Runs on every exit, including when parsing throws.
            if (fh9.debug) dbg_leave("AllowEventsParser.parse");
        }
    }
}
