/*
 * Maps each single SIP header class to the list class that can hold several headers of that kind,
 * and builds those lists by reflection. The static block fills the table, and register can add or
 * replace pairs later. create, lookup, supports and isTransformable all look up the exact runtime
 * class of their argument. create, lookup and supports rerun initMappings if initialized is false,
 * which after class loading happens only if the flag was reset.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import gov.nist.javax.sip.header.ExtensionHeaderImpl;
import gov.nist.javax.sip.header.ExtensionHeaderList;
import gov.nist.javax.sip.header.Contact;
import gov.nist.javax.sip.header.ContactList;
import gov.nist.javax.sip.header.ContentEncoding;
import gov.nist.javax.sip.header.ContentEncodingList;
import gov.nist.javax.sip.header.Via;
import gov.nist.javax.sip.header.ViaList;
import gov.nist.javax.sip.header.WWWAuthenticate;
import gov.nist.javax.sip.header.WWWAuthenticateList;
import gov.nist.javax.sip.header.Accept;
import gov.nist.javax.sip.header.AcceptList;
import gov.nist.javax.sip.header.AcceptEncoding;
import gov.nist.javax.sip.header.AcceptEncodingList;
import gov.nist.javax.sip.header.AcceptLanguage;
import gov.nist.javax.sip.header.AcceptLanguageList;
import gov.nist.javax.sip.header.ProxyRequire;
import gov.nist.javax.sip.header.ProxyRequireList;
import gov.nist.javax.sip.header.Route;
import gov.nist.javax.sip.header.RouteList;
import gov.nist.javax.sip.header.Require;
import gov.nist.javax.sip.header.RequireList;
import gov.nist.javax.sip.header.Warning;
import gov.nist.javax.sip.header.WarningList;
import gov.nist.javax.sip.header.Unsupported;
import gov.nist.javax.sip.header.UnsupportedList;
import gov.nist.javax.sip.header.AlertInfo;
import gov.nist.javax.sip.header.AlertInfoList;
import gov.nist.javax.sip.header.CallInfo;
import gov.nist.javax.sip.header.CallInfoList;
import gov.nist.javax.sip.header.ProxyAuthenticate;
import gov.nist.javax.sip.header.ProxyAuthenticateList;
import gov.nist.javax.sip.header.ProxyAuthorization;
import gov.nist.javax.sip.header.ProxyAuthorizationList;
import gov.nist.javax.sip.header.Authorization;
import gov.nist.javax.sip.header.AuthorizationList;
import gov.nist.javax.sip.header.Allow;
import gov.nist.javax.sip.header.AllowList;
import gov.nist.javax.sip.header.AllowEvents;
import gov.nist.javax.sip.header.AllowEventsList;
import gov.nist.javax.sip.header.RecordRoute;
import gov.nist.javax.sip.header.RecordRouteList;
import gov.nist.javax.sip.header.ContentLanguage;
import gov.nist.javax.sip.header.ContentLanguageList;
import gov.nist.javax.sip.header.ErrorInfo;
import gov.nist.javax.sip.header.ErrorInfoList;
import gov.nist.javax.sip.header.Supported;
import gov.nist.javax.sip.header.SupportedList;
import gov.nist.javax.sip.header.InReplyTo;
import gov.nist.javax.sip.header.InReplyToList;
import gov.nist.javax.sip.header.ims.PAssociatedURI;
import gov.nist.javax.sip.header.ims.PAssociatedURIList;
import gov.nist.javax.sip.header.ims.PMediaAuthorization;
import gov.nist.javax.sip.header.ims.PMediaAuthorizationList;
import gov.nist.javax.sip.header.ims.Path;
import gov.nist.javax.sip.header.ims.PathList;
import gov.nist.javax.sip.header.ims.Privacy;
import gov.nist.javax.sip.header.ims.PrivacyList;
import gov.nist.javax.sip.header.ims.ServiceRoute;
import gov.nist.javax.sip.header.ims.ServiceRouteList;
import gov.nist.javax.sip.header.ims.PVisitedNetworkID;
import gov.nist.javax.sip.header.ims.PVisitedNetworkIDList;
import gov.nist.javax.sip.header.ims.SecurityClient;
import gov.nist.javax.sip.header.ims.SecurityClientList;
import gov.nist.javax.sip.header.ims.SecurityServer;
import gov.nist.javax.sip.header.ims.SecurityServerList;
import gov.nist.javax.sip.header.ims.SecurityVerify;
import gov.nist.javax.sip.header.ims.SecurityVerifyList;
import gov.nist.javax.sip.header.ims.PAssertedIdentity;
import gov.nist.javax.sip.header.ims.PAssertedIdentityList;
import gov.nist.javax.sip.header.Reason;
import gov.nist.javax.sip.header.ReasonList;
import gov.nist.javax.sip.header.SIPHeader;
import gov.nist.javax.sip.header.SIPHeaderList;

public class TypeMapper {
    /**
     * Keys are header classes and values are the list class for each header. Lookups use the exact
     * class, so a subclass of a mapped header is not found.
     */
    public static Map<Class<?>, Class<?>> mappings;
    /**
     * Set to true only after every default pair is stored, so true means the default table is
     * complete.
     */
    public static boolean initialized;

    static {
        initMappings();
    }

    public static void initMappings() {
        // A new map replaces the old one, so pairs added through register are lost if this runs
        // again. A capacity of 34 gives a 64-slot table with a resize threshold of 48, which holds
        // the 36 default pairs without resizing.
        mappings = new HashMap<Class<?>, Class<?>>(34);

        mappings.put(ExtensionHeaderImpl.class, ExtensionHeaderList.class);
        mappings.put(Contact.class, ContactList.class);
        mappings.put(ContentEncoding.class, ContentEncodingList.class);
        mappings.put(Via.class, ViaList.class);
        mappings.put(WWWAuthenticate.class, WWWAuthenticateList.class);
        mappings.put(Accept.class, AcceptList.class);
        mappings.put(AcceptEncoding.class, AcceptEncodingList.class);
        mappings.put(AcceptLanguage.class, AcceptLanguageList.class);
        mappings.put(ProxyRequire.class, ProxyRequireList.class);
        mappings.put(Route.class, RouteList.class);
        mappings.put(Require.class, RequireList.class);
        mappings.put(Warning.class, WarningList.class);
        mappings.put(Unsupported.class, UnsupportedList.class);
        mappings.put(AlertInfo.class, AlertInfoList.class);
        mappings.put(CallInfo.class, CallInfoList.class);
        mappings.put(ProxyAuthenticate.class, ProxyAuthenticateList.class);
        mappings.put(ProxyAuthorization.class, ProxyAuthorizationList.class);
        mappings.put(Authorization.class, AuthorizationList.class);
        mappings.put(Allow.class, AllowList.class);
        mappings.put(AllowEvents.class, AllowEventsList.class);
        mappings.put(RecordRoute.class, RecordRouteList.class);
        mappings.put(ContentLanguage.class, ContentLanguageList.class);
        mappings.put(ErrorInfo.class, ErrorInfoList.class);
        mappings.put(Supported.class, SupportedList.class);
        mappings.put(InReplyTo.class, InReplyToList.class);
        mappings.put(PAssociatedURI.class, PAssociatedURIList.class);
        mappings.put(PMediaAuthorization.class, PMediaAuthorizationList.class);
        mappings.put(Path.class, PathList.class);
        mappings.put(Privacy.class, PrivacyList.class);
        mappings.put(ServiceRoute.class, ServiceRouteList.class);
        mappings.put(PVisitedNetworkID.class, PVisitedNetworkIDList.class);
        mappings.put(SecurityClient.class, SecurityClientList.class);
        mappings.put(SecurityServer.class, SecurityServerList.class);
        mappings.put(SecurityVerify.class, SecurityVerifyList.class);
        mappings.put(PAssertedIdentity.class, PAssertedIdentityList.class);
        mappings.put(Reason.class, ReasonList.class);

        initialized = true;
    }

    public static void register(
            Class<? extends SIPHeader> header,
            Class<? extends SIPHeaderList<? extends SIPHeader>> header_result
    ) {
        // A class that is already mapped is overwritten, so this can replace a default list type;
        // the pair lasts until initMappings runs again.
        mappings.put(header, header_result);
    }

    public static SIPHeaderList<SIPHeader> create(SIPHeader header) {
        if (!initialized) {
            initMappings();
        }

        try {
            Class<?> cls = header.getClass();
            // The header's class must be a key. For an unmapped class, get returns null and the
            // newInstance call throws NullPointerException, which neither catch handles.
            // newInstance also needs an accessible no-argument constructor.
            SIPHeaderList<SIPHeader> result = (SIPHeaderList<SIPHeader>) mappings.get(cls).newInstance();
            // The new list only takes the header's name; the header itself is not added to it.
            result.setHeaderName(header.getName());
            return result;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Class<?> lookup(Class<?> cls) {
        if (!initialized) {
            initMappings();
        }
        // Returns null for a class with no mapping, for example ViaList, since by default only
        // single-header classes are keys.
        return mappings.get(cls);
    }

    public static boolean isTransformable(SIPHeader value) {
        // A header that is already a list is never transformed, whatever the table holds. For any
        // other header the answer is whether its exact class is a key, so a Via gives true.
        if (value instanceof SIPHeaderList) {
            return false;
        } else {
            Class<?> key = value.getClass();
            return mappings.get(key) != null;
        }
    }

    /**
     * The same test as isTransformable but on a Class, with no special case for list classes.
     */
    public static boolean supports(Class<?> cls) {
        if (!initialized) {
            initMappings();
        }
        return mappings.get(cls) != null;
    }
}
