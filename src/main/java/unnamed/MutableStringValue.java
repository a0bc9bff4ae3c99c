package unnamed;

public interface MutableStringValue extends NamedNode {
    /**
     * The getter and the setter throw different checked exceptions, and callers must handle each
     * one.
     */
    String getValue() throws SourceLocationException;
    void setValue(String str) throws SdpParseException;
}
