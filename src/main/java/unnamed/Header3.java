/*
 * Mutable name and value pair with value-based equality and positional accessors. It also has a
 * copy helper driven by a bitmask, where each set bit keeps an existing field.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Header3 {
    public static final Companion COMPANION = new Companion(null);
    public String name;
    public String value;

    public Header3(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Bit 1 keeps the current name and bit 2 keeps the current value; any other bits are ignored.
     * For example, copy$default(h, "X", null, 2, null) returns Header3("X", h.value). The passed
     * str2 is discarded.
     */
    public static Header3 copy$default(Header3 header3, String str, String str2, int i, Object obj) {
        if ((i & 1) != 0) {
            str = header3.name;
        }
        if ((i & 2) != 0) {
            str2 = header3.value;
        }
        return header3.copy(str, str2);
    }

    public final String component1() {
        return this.name;
    }

    public final String component2() {
        return this.value;
    }

    public final Header3 copy(String name, String value) {
        return new Header3(name, value);
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so headers with null fields can still compare
     * equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Header3)) {
            return false;
        }
        Header3 header3 = (Header3) other;
        return Intrinsics.areEqual(this.name, header3.name) && Intrinsics.areEqual(this.value, header3.value);
    }

    public int hashCode() {
        // Either field may be null here, as the constructor allows null.
        return ((this.name == null ? 0 : this.name.hashCode()) * 31) + (this.value == null ? 0 : this.value.hashCode());
    }

    /**
     * Prints "Header" rather than the class name.
     */
    public String toString() {
        return "Header(name=" + this.name + ", value=" + this.value + ")";
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * name and value feed equals and hashCode. Changing either on a header that is already stored
     * in a hash set or used as a map key leaves it unreachable there.
     */
    public final void setValue(String str) {
        this.value = str;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
