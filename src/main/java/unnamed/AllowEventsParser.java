/*
 * Reads an AllowEvents header of one or more comma-separated event tokens and returns them as an
 * AllowEventsList, one AllowEvents entry per token in input order.
 */
package unnamed;

import java.text.ParseException;

/**
 * Parser for the AllowEvents header: a comma-separated list of event package tokens.
 */
public class AllowEventsParser extends gov.nist.javax.sip.parser.HeaderParser {
    public AllowEventsParser(String allowEvents) {
        super(allowEvents);
    }

    public AllowEventsParser(gov.nist.javax.sip.parser.Lexer lexer) {
        super(lexer);
    }

    @Override
    public gov.nist.javax.sip.header.SIPHeader parse() throws ParseException {
        if (gov.nist.core.Debug.debug) dbg_enter("AllowEventsParser.parse");
        try {
            gov.nist.javax.sip.header.SIPHeaderList<gov.nist.javax.sip.header.AllowEvents> events = new gov.nist.javax.sip.header.AllowEventsList();
            gov.nist.javax.sip.header.AllowEvents allowEvent;

            // Consumes the header name first; the event tokens can only be matched after it.
            headerName(2113);
            allowEvent = new gov.nist.javax.sip.header.AllowEvents();
            // The first event is matched outside the loop, so a header with no event token fails
            // here instead of yielding an empty list.
            this.lexer.match(4095);
            allowEvent.setEventType(lexer.getNextToken().getTokenValue());
            events.add(allowEvent);
            this.lexer.SPorHT();
            while (true) {
                // A comma means one more event follows; anything else ends the list, which must
                // then end in a newline. For example, "presence, dialog" yields two entries.
                if (lexer.lookAhead(0) == ',') {
                    this.lexer.match(',');
                    this.lexer.SPorHT();
                    allowEvent = new gov.nist.javax.sip.header.AllowEvents();
                    this.lexer.match(4095);
                    allowEvent.setEventType(lexer.getNextToken().getTokenValue());
                    events.add(allowEvent);
                    this.lexer.SPorHT();

                } else {
                    this.lexer.SPorHT();
                    this.lexer.match('\n');
                    break;
                }
            }

            // The whole list is returned as the parsed header, not a single AllowEvents entry.
            return events;
        } finally {
            if (gov.nist.core.Debug.debug) dbg_leave("AllowEventsParser.parse");
        }
    }
}
