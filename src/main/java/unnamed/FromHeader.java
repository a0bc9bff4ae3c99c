package unnamed;

import java.text.ParseException;
import gov.nist.javax.sip.header.AddressParametersHeader;
import gov.nist.javax.sip.header.To;
import gov.nist.javax.sip.address.AddressImpl;
import gov.nist.javax.sip.parser.Parser;
import javax.sip.address.Address;
import gov.nist.core.HostPort;

/**
 * From Header.
 *
 *
 */
public final class FromHeader extends AddressParametersHeader implements TaggedItem {

    private static final long serialVersionUID = -6312727234330643892L;

    /**
     * Shares the ToHeader's address and parameters objects instead of copying them, so later
     * changes to either header show in both.
     */
    public FromHeader(To to) {
        super("From");
        this.address = (AddressImpl) to.getAddress();
        this.parameters = to.getParameters();

    }

    public FromHeader() {
        super("From");
    }

    public void removeTag() {
        this.parameters.delete("tag");
    }

    /**
     * Encode the header content into a String.
     */
    @Override
    public StringBuilder encodeBody(StringBuilder buffer) {
        // Address type 2 is written inside angle brackets, giving e.g. "<uri>;tag=x".
        if (this.address.getAddressType() == 2) {
            buffer.append("<");
        }

        this.address.encode(buffer);
        if (this.address.getAddressType() == 2) {
            buffer.append(">");
        }

        // The ';' separator is written only when at least one parameter exists.
        if (!this.parameters.isEmpty()) {
            buffer.append(";");
            this.parameters.encode(buffer);

        }
        return buffer;
    }

    @Override
    public void setAddress(Address address) {
        this.address = (AddressImpl) address;
    }

    @Override
    public boolean equals(Object other) {
        // The other object must be a TaggedItem and also equal by the base class rules.
        return other instanceof TaggedItem && super.equals(other);
    }

    /**
     * get the display name
     *
     * @return display name
     */
    public String getDisplayName() {
        return this.address.getDisplayName();
    }

    /**
     * Get the tag of the FROM field.
     *
     * @return Tag.
     */
    @Override
    public String getTag() {
        String retval;
        // With no parameter list there is no tag, so null is returned without a lookup.
        if (this.parameters == null) {
            retval = null;
        } else {
            retval = this.getParameter("tag");
        }
        return retval;

    }

    /**
     * Sets the tag of the FROM field.
     *
     * @param tag the new tag value of the FROM field.
     */
    @Override
    public void setTag(String tag) throws ParseException {
        // If validation throws, the existing tag parameter is left untouched.
        Parser.checkToken(tag);
        this.setParameter("tag", tag);
    }

    /**
     * Return canonical value of body as a string, without
     * any of the header name and return characters.
     * @return String
     */
    public String getValue() {
        // Header value only, without the "From" name.
        return this.encodeBody(new StringBuilder()).toString();
    }

    public HostPort getHostPort() {
        return this.address.getHostPort();
    }

    public String getUserAtHostPort() {
        return this.address.getUserAtHostPort();
    }

    /**
     * Returns true if a tag parameter is present, and false otherwise.
     * @return true if a tag parameter is present, and false otherwise.
     */
    public boolean hasTag() {
        return this.hasParameter("tag");
    }
}
