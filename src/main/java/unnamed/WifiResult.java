/*
 * Immutable result of decoding a Wi-Fi network barcode. It holds the SSID, encryption type,
 * password and hidden flag, plus optional EAP enterprise fields. The shorter constructors chain to
 * the full one, defaulting hidden to false and the four enterprise fields to null.
 * getDisplayResult shows only the SSID, encryption, password and hidden flag.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResult;

import com.google.zxing.client.result.ParsedResultType;

public final class WifiResult extends ParsedResult {
    
    public final String ssid;
    public final String networkEncryption;
    public final String password;
    public final boolean hidden;
    public final String identity;
    public final String anonymousIdentity;
    public final String eapMethod;
    public final String phase2Method;

    public String getAnonymousIdentity() {
        return this.anonymousIdentity;
    }

    public String getEapMethod() {
        return this.eapMethod;
    }

    public String getIdentity() {
        return this.identity;
    }

    public String getNetworkEncryption() {
        return this.networkEncryption;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPhase2Method() {
        return this.phase2Method;
    }

    public String getSsid() {
        return this.ssid;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public WifiResult(String networkEncryption, String ssid, String password) {
        this(networkEncryption, ssid, password, false);
    }

    /**
     * The arguments come in the order encryption, then SSID, which differs from the field order.
     */
    public WifiResult(String networkEncryption, String ssid, String password, boolean hidden) {
        this(networkEncryption, ssid, password, hidden, null, null, null, null);
    }

    public WifiResult(String networkEncryption, String ssid, String password, boolean hidden, String identity, String anonymousIdentity, String eapMethod, String phase2Method) {
        // Tags the result as WIFI, so callers can check its type before casting.
        super(ParsedResultType.WIFI);
        this.ssid = ssid;
        this.networkEncryption = networkEncryption;
        this.password = password;
        this.hidden = hidden;
        this.identity = identity;
        this.anonymousIdentity = anonymousIdentity;
        this.eapMethod = eapMethod;
        this.phase2Method = phase2Method;
    }

    @Override
    public String getDisplayResult() {
        // 80 is only the initial capacity; the builder grows as needed.
        StringBuilder result = new StringBuilder(80);
        // maybeAppend skips null or empty values and puts a newline before each value after the
        // first.
        ParsedResult.maybeAppend(this.ssid, result);
        ParsedResult.maybeAppend(this.networkEncryption, result);
        ParsedResult.maybeAppend(this.password, result);
        // hidden always adds "true" or "false". "Home", "WPA", "secret" and false give
        // "Home\nWPA\nsecret\nfalse", and with all strings null the result is just "false".
        ParsedResult.maybeAppend(Boolean.toString(this.hidden), result);
        return result.toString();
    }
}
