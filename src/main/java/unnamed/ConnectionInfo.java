/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.RecordConverter): its nine fields in the order they are serialized. The
 * trailing DefaultConstructorMarker is the form Kotlin gives a constructor with an unsigned field.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable: every field is final, assigned once in the constructor, and nothing else writes it.
 */
public final class ConnectionInfo {
    private final String text;
    private final Map<String, String> entries;
    private final List<String> items;
    private final String primaryValue;
    private final String secondaryValue;
    private final String tertiaryValue;
    /**
     * Kept as the UnsignedLong it was given; this class never turns it into a signed long.
     */
    private final UnsignedLong optionalObject;
    /**
     * Boxed Boolean, so it may hold null as well as true or false; unboxing it needs a null check
     * first.
     */
    private final Boolean flag;
    private final String extraValue;

    /**
     * The marker is never read or stored; it only gives the constructor its signature, so null
     * does no harm here.
     */
    public ConnectionInfo(String text, Map<String, String> entries, List<String> items, String primaryValue,
            String secondaryValue, String tertiaryValue, UnsignedLong optionalObject, Boolean flag, String extraValue,
            DefaultConstructorMarker marker) {
        this.text = text;
        this.entries = entries;
        this.items = items;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
        this.optionalObject = optionalObject;
        this.flag = flag;
        this.extraValue = extraValue;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the very map the constructor got, not a copy, so a caller's change to it is seen by
     * every other user of this record.
     */
    public Map<String, String> getEntries() {
        return entries;
    }

    public List<String> getItems() {
        return items;
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public String getTertiaryValue() {
        return tertiaryValue;
    }

    public UnsignedLong getOptionalObject() {
        return optionalObject;
    }

    public Boolean getFlag() {
        return flag;
    }

    public String getExtraValue() {
        return extraValue;
    }
}
