/*
 * Lets an object hold and replace one SIP address.
 */
package unnamed;

import javax.sip.address.Address;

public interface Addressable {
    void setAddress(Address value);
    Address getAddress();
}
