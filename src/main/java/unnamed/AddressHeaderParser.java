/*
 * Reads the address part of a SIP header that carries an address plus parameters. parseAddresses
 * hands this parser's own lexer to a new AddressParser, so scanning resumes where the address
 * ends, and it stores the parsed address on the header.
 */
package unnamed;

import java.text.ParseException;
import gov.nist.javax.sip.parser.ParametersParser;
import gov.nist.javax.sip.parser.Lexer;
import gov.nist.javax.sip.header.AddressParametersHeader;
import gov.nist.javax.sip.parser.AddressParser;

public abstract class AddressHeaderParser extends ParametersParser {
    public AddressHeaderParser(String s) {
        super(s);
    }

    public AddressHeaderParser(Lexer s) {
        super(s);
    }

    public void parseAddresses(AddressParametersHeader h) throws ParseException {
        dbg_enter("AddressHeaderParser.parse");
        try {
            AddressParser parser = new AddressParser(this.getLexer());
            h.setAddress(parser.address(true));
        } catch (ParseException ex) {
            throw ex;
        } finally {
            // Runs whether parsing succeeds or throws, so the debug trace is always closed.
            dbg_leave("AddressParametersParser.parse");
        }

    }

}
