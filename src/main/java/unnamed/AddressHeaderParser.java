package unnamed;

import java.text.ParseException;

public abstract class AddressHeaderParser extends AbstractParser {
    public AddressHeaderParser(String s) {
        super(s);
    }

    public AddressHeaderParser(InputSource s) {
        super(s);
    }

    /**
     * Reads from this parser's current input source. A ParseException reaches the caller
     * unchanged, and the debug leave in finally runs on both paths.
     */
    public void parseAddresses(AddressHeader h) throws ParseException {
        dbg_enter("AddressHeaderParser.parse");
        try {
            AddressParser parser = new AddressParser(this.getInputSource());
            h.setAddress(parser.parseAddress(true));
        } catch (ParseException ex) {
            throw ex;
        } finally {
            dbg_leave("AddressParametersParser.parse");
        }

    }

}
