/*
 * Extends the JAIN SIP HeaderFactory with creators for IMS P- headers, security-agreement headers,
 * and the Referred-By, Replaces, Join, References and Session-Expires headers, plus request-line
 * and status-line objects. The interface fixes only inputs, return types and declared exceptions,
 * and implementations decide how each value is built. The return type of each method is what tells
 * which header it makes.
 */
package unnamed;

import java.text.ParseException;
import javax.sip.header.HeaderFactory;
import gov.nist.javax.sip.header.ims.PAccessNetworkInfoHeader;
import gov.nist.javax.sip.header.ims.PChargingFunctionAddressesHeader;
import gov.nist.javax.sip.header.ims.PVisitedNetworkIDHeader;
import gov.nist.javax.sip.header.ims.SecurityServerHeader;
import gov.nist.javax.sip.header.ims.SecurityClientHeader;
import gov.nist.javax.sip.header.ims.SecurityVerifyHeader;
import gov.nist.javax.sip.header.ims.PPreferredServiceHeader;
import gov.nist.javax.sip.header.ims.PAssertedServiceHeader;
import gov.nist.javax.sip.header.extensions.ReferredByHeader;
import gov.nist.javax.sip.header.ims.PAssociatedURIHeader;
import gov.nist.javax.sip.header.ims.PCalledPartyIDHeader;
import gov.nist.javax.sip.header.ims.PPreferredIdentityHeader;
import gov.nist.javax.sip.header.ims.PathHeader;
import gov.nist.javax.sip.header.ims.PAssertedIdentityHeader;
import gov.nist.javax.sip.header.ims.ServiceRouteHeader;
import gov.nist.javax.sip.header.ims.PProfileKeyHeader;
import gov.nist.javax.sip.header.ims.PServedUserHeader;
import gov.nist.javax.sip.header.ims.PrivacyHeader;
import gov.nist.javax.sip.header.ims.PUserDatabaseHeader;
import gov.nist.javax.sip.header.ims.PMediaAuthorizationHeader;
import gov.nist.javax.sip.header.SipRequestLine;
import gov.nist.javax.sip.header.SipStatusLine;
import gov.nist.javax.sip.header.ims.PChargingVectorHeader;
import javax.sip.header.Header;
import gov.nist.javax.sip.header.extensions.ReplacesHeader;
import gov.nist.javax.sip.header.extensions.JoinHeader;
import gov.nist.javax.sip.header.extensions.ReferencesHeader;
import gov.nist.javax.sip.header.extensions.SessionExpiresHeader;
import javax.sip.address.Address;
import javax.sip.InvalidArgumentException;

public interface ServiceFactory extends HeaderFactory {
    /**
     * No-argument creators take no input, so any values come from the implementation or from
     * setters on the returned header.
     */
    PAccessNetworkInfoHeader getClock();

    /**
     * Address-taking creators build a header around the given SIP address, for example
     * Referred-By, P-Associated-URI, P-Called-Party-ID or Path.
     */
    ReferredByHeader createPoller(Address sipValue);

    PAssociatedURIHeader createSenderFor(Address sipValue);

    PCalledPartyIDHeader createTracker(Address sipValue);

    PPreferredIdentityHeader createBuffer(Address sipValue);

    PathHeader createReaderFor(Address sipValue);

    /**
     * String-taking creators without a throws clause, such as this one and lookupByName, give no
     * checked signal for bad text.
     */
    PrivacyHeader lookupPath(String value);

    PUserDatabaseHeader lookupByName(String value);

    PChargingFunctionAddressesHeader getRegistry();

    PVisitedNetworkIDHeader getTimer();

    /**
     * Unlike the other Address-taking creators, this one declares NullPointerException and
     * ParseException, so callers should handle a missing or unreadable address.
     */
    PAssertedIdentityHeader createDecoderFor(Address sipValue) throws NullPointerException, ParseException;

    ServiceRouteHeader createWriterFor(Address sipValue);

    SecurityServerHeader getCache();

    /**
     * Builds a Replaces header from three string parts; ParseException reports text that cannot be
     * parsed, and parseTriple does the same for Join.
     */
    ReplacesHeader parseRecord(String first, String second, String third) throws ParseException;

    SecurityClientHeader getLogger();

    JoinHeader parseTriple(String first, String second, String third) throws ParseException;

    /**
     * Both InvalidArgumentException and ParseException are declared, so bad values and bad syntax
     * each need handling.
     */
    PMediaAuthorizationHeader parseAddress(String value) throws InvalidArgumentException, ParseException;

    PProfileKeyHeader createEncoderFor(Address sipValue);

    /**
     * Builds a Session-Expires header from an int; InvalidArgumentException is declared for values
     * the implementation rejects.
     */
    SessionExpiresHeader getItemAt(int index) throws InvalidArgumentException;

    SecurityVerifyHeader getDefaultSettings();

    /**
     * Yields a SipRequestLine from a single string, and parseUri yields a SipStatusLine the same
     * way; both throw ParseException on unreadable text.
     */
    SipRequestLine parseKey(String value) throws ParseException;

    PServedUserHeader createReceiverFor(Address sipValue);

    ReferencesHeader parsePair(String first, String second) throws ParseException;

    SipStatusLine parseUri(String value) throws ParseException;

    PPreferredServiceHeader getScheduler();

    PChargingVectorHeader parseDuration(String value) throws ParseException;

    PAssertedServiceHeader getLocalStore();

    /**
     * Returns the general Header type, so callers cast to the concrete class they expect.
     */
    Header parseToken(String value) throws ParseException;
}
