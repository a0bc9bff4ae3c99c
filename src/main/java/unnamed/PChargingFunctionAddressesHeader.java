/*
 * Declares a SIP header type whose value holds two address lists, Ccf and Ecf. Each list is set
 * through a single setter or through primary and secondary setters, and is read back as a
 * ListIterator. Every setter may reject its string with a ParseException. Through Parameters, the
 * header also carries generic parameters.
 */
package unnamed;

import java.text.ParseException;
import java.util.ListIterator;
import javax.sip.header.Parameters;
import javax.sip.header.Header;

public interface PChargingFunctionAddressesHeader extends Parameters, Header {
    public static final String NAME = "P-Charging-Function-Addresses";

    void setCcfAddress(String field) throws ParseException ;

    void setEcfAddress(String field) throws ParseException ;

    void setPrimaryCcf(String field) throws ParseException ;
    void setSecondaryCcf(String field) throws ParseException ;
    void setPrimaryEcf(String field) throws ParseException ;
    void setSecondaryEcf(String field) throws ParseException ;

    ListIterator getCcfs();

    ListIterator getEcfs();

}
