/*
 * Holds one SDP extmap mapping, which binds a numeric id to a header-extension URI with an
 * optional direction, encrypt URI and config. The class follows the Kotlin data-class shape:
 * componentN accessors, copy and its default-mask bridge, and equals and hashCode over all five
 * fields. toExtmapAttribute renders the fields into a JAIN-SIP AttributeField named extmap.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import gov.nist.javax.sdp.fields.AttributeField;
import javax.sdp.SdpException;

public final class SdpExtAttribute {
    /**
     * Written first in the extmap text. equals compares it with ==, and hashCode hashes it with
     * Long.hashCode.
     */
    public final long value;
    /**
     * May be null. When present, it is joined to the value by a slash with no space.
     */
    public final String direction;
    public final String encryptUri;
    /**
     * Must not be null, because hashCode calls uri.hashCode() with no null check, unlike the other
     * string fields.
     */
    public final String uri;
    public final String config;


    public SdpExtAttribute(long value,
                           String direction,
                           String encryptUri,
                           String uri,
                           String config) {
        this.value = value;
        this.direction = direction;
        this.encryptUri = encryptUri;
        this.uri = uri;
        this.config = config;
    }

    /**
     * Kotlin default-argument bridge. Each set bit in mask replaces the passed argument with the
     * original's field: 1 value, 2 direction, 4 encryptUri, 8 uri, 16 config. For example, mask 6
     * keeps direction and encryptUri from the original and takes value, uri and config from the
     * arguments. marker is not read.
     */
    public static SdpExtAttribute copy$default(
            SdpExtAttribute original,
            long value,
            String direction,
            String encryptUri,
            String uri,
            String config,
            int mask,
            Object marker) {
        if ((mask & 1) != 0) {
            value = original.value;
        }
        if ((mask & 2) != 0) {
            direction = original.direction;
        }
        if ((mask & 4) != 0) {
            encryptUri = original.encryptUri;
        }
        if ((mask & 8) != 0) {
            uri = original.uri;
        }
        if ((mask & 16) != 0) {
            config = original.config;
        }
        return original.copy(value, direction, encryptUri, uri, config);
    }

    /**
     * The componentN accessors return the fields in constructor order, component1 for value
     * through component5 for config, which is the order Kotlin destructuring uses.
     */
    public final long component1() {
        return value;
    }

    public final String component2() {
        return direction;
    }

    public final String component3() {
        return encryptUri;
    }

    public final String component4() {
        return uri;
    }

    public final String component5() {
        return config;
    }

    /**
     * Always builds a new instance; the string arguments are stored as the same references.
     */
    public final SdpExtAttribute copy(long value,
                                      String direction,
                                      String encryptUri,
                                      String uri,
                                      String config) {
        return new SdpExtAttribute(
                value,
                direction,
                encryptUri,
                uri,
                config
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SdpExtAttribute)) {
            return false;
        }
        SdpExtAttribute o = (SdpExtAttribute) other;
        if (value != o.value) {
            return false;
        }
        if (!Intrinsics.areEqual(direction, o.direction)) {
            return false;
        }
        if (!Intrinsics.areEqual(encryptUri, o.encryptUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(uri, o.uri)) {
            return false;
        }
        return Intrinsics.areEqual(config, o.config);
    }

    @Override
    public String toString() {
        // The output is labeled SdpExt rather than the class name. With value 1 and all strings
        // null it prints "SdpExt(value=1, direction=null, encryptUri=null, uri=null,
        // config=null)".
        return "SdpExt(" +
                "value=" +
                value +
                ", direction=" +
                direction +
                ", encryptUri=" +
                encryptUri +
                ", uri=" +
                uri +
                ", config=" +
                config +
                ')';
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares using the 31 multiplier, so equal
        // objects get equal hashes. The nullable strings count as 0 when they are null.
        int result = Long.hashCode(value);
        result = (31 * result) + (direction == null ? 0 : direction.hashCode());
        result = (31 * result) + (encryptUri == null ? 0 : encryptUri.hashCode());
        result = (31 * result) + uri.hashCode();
        return (31 * result) + (config == null ? 0 : config.hashCode());
    }

    public final String getConfig() {
        return config;
    }

    public final String getDirection() {
        return direction;
    }

    public final String getEncryptUri() {
        return encryptUri;
    }

    public final String getUri() {
        return uri;
    }

    public final long getValue() {
        return value;
    }

    // Builds the "extmap" attribute: value, optional direction and encrypt URI, URI, optional config.
    public final AttributeField toExtmapAttribute() throws SdpException {
        AttributeField attr = new AttributeField();
        attr.setName("extmap");
        // Null optional fields are skipped entirely; direction is joined to the value with a slash
        // and each other field that is present gets one leading space. Value 1, direction
        // "sendrecv", uri "u" and the rest null give "1/sendrecv u".
        StringBuilder ext = new StringBuilder();
        ext.append(value);
        if (direction != null) {
            ext.append("/" + direction);
        }
        if (encryptUri != null) {
            ext.append(" " + encryptUri);
        }
        ext.append(" " + uri);
        if (config != null) {
            ext.append(" " + config);
        }
        attr.setValue(ext.toString());
        return attr;
    }
}
