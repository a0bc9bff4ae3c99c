package unnamed;

import kotlin.jvm.internal.Intrinsics;
import gov.nist.javax.sdp.fields.AttributeField;
import javax.sdp.SdpException;

/** Parsed representation of the `a=fmtp:&lt;payload&gt; &lt;config&gt;` attribute. */
public final class SdpFmtp {

    public final long payloadType;
    public final String config;

    public SdpFmtp(long payloadType, String config) {
        this.payloadType = payloadType;
        this.config = config;
    }

    /** Copies with the fields whose bit is set in {@code mask} taken from {@code fmtp}. */
    public static SdpFmtp copy$default(SdpFmtp fmtp, long payloadType, String config, int mask, Object unused) {
        // Bit 1 keeps fmtp.payloadType and bit 2 keeps fmtp.config; a clear bit takes the
        // argument. Mask 3 gives an equal copy, mask 0 uses both arguments.
        return fmtp.copy((mask & 1) != 0 ? fmtp.payloadType : payloadType, (mask & 2) != 0 ? fmtp.config : config);
    }

    public final long getPayloadType() { return payloadType; }

    /**
     * The format-specific parameter string, without the leading payload type.
     */
    public final String getConfig() { return config; }

    public final SdpFmtp copy(long payloadType, String config) {
        return new SdpFmtp(payloadType, config);
    }

    /**
     * Re-emit as an [SdpAttribute] named `fmtp` whose value is `"<payloadType> <config>"`.
     */
    public final AttributeField toAttribute() throws SdpException {
        AttributeField attr = new AttributeField();
        attr.setName("fmtp");
        // Single space between the parts: payloadType 96 with config "abc" gives "96 abc".
        attr.setValue(payloadType + " " + config);
        return attr;
    }

    /**
     * Same values as getPayloadType and getConfig.
     */
    public final long getPayload() { return payloadType; }
    public final String getConfigValue() { return config; }

    // ── equals/hashCode/toString (data-class equivalent) ──
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SdpFmtp)) {
            return false;
        }
        SdpFmtp other = (SdpFmtp) o;
        if (payloadType != other.payloadType) {
            return false;
        }
        // areEqual treats two null configs as equal.
        if (!Intrinsics.areEqual(config, other.config)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(payloadType) * 31 + config.hashCode();
    }

    @Override
    public String toString() {
        return "SdpFmtp(payload=" + payloadType + ", config=" + config + ")";
    }
}
