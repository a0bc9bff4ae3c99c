package unnamed;

/**
 * Holds a SipValue address that can be replaced and read back.
 */
public interface Addressable {
    void setAddress(SipValue value);
    SipValue getAddress();
}
