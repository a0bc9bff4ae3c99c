package unnamed;

/**
 * Name and value pair whose getters and setters may throw parse exceptions.
 */
public interface XmlAttribute extends NamedNode {
    String getName() throws SourceLocationException;
    String getValue() throws SourceLocationException;
    boolean hasValue() throws SourceLocationException;
    void setName(String name) throws SdpParseException;
    void setValue(String value) throws SdpParseException;
}
