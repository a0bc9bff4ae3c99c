/*
 * Maps single characters to replacement char arrays in two tiers: a lookup table indexed by
 * character, then the subclass's escapeSlow for characters outside lowerBound..upperBound that the
 * table lacks. A null result means the character passes through unchanged. The String method runs
 * the same test to find the first character needing work and only then hands off, so a string with
 * nothing to escape comes back as the same instance.
 */
package unnamed;

import java.util.Map;
import com.google.common.escape.ArrayBasedEscaperMap;

import javax.annotation.CheckForNull;

@zk3
public abstract class CharEscaper extends Escaper {
    public final char[][] table;
    public final int tableLength;
    public final char lowerBound;
    public final char upperBound;

    @CheckForNull
    public abstract char[] escapeSlow(final char p0);

    @Override
    @CheckForNull
    public final char[] c(final char c) {
        final char[][] table = this.table;
        // The length check keeps the index in bounds; a character past the table's end, or one
        // with a null entry, falls through to the range test.
        if (c < this.tableLength) {
            final char[] array;
            if ((array = table[c]) != null) {
                return array;
            }
        }
        // Example: with bounds 'a'..'z' and no table entry, ' ' goes to escapeSlow while 'q'
        // returns null.
        if (c < this.lowerBound || c > this.upperBound) {
            return this.escapeSlow(c);
        }
        return null;
    }

    @Override
    public final String b(final String s) {
        Preconditions4.E(s);
        for (int i = 0; i < s.length(); ++i) {
            final char char1 = s.charAt(i);
            if ((char1 < this.tableLength && this.table[char1] != null) || char1 > this.upperBound || char1 < this.lowerBound) {
                return this.d(s, i);
            }
        }
        return s;
    }

    public CharEscaper(final Map<Character, String> map, final char c, final char c2) {
        this(ArrayBasedEscaperMap.create(map), c, c2);
    }

    public CharEscaper(final ArrayBasedEscaperMap set, char lowerBound, char upperBound) {
        super();
        Preconditions4.E(set);
        this.table = set.c();
        this.tableLength = this.table.length;
        // an inverted range leaves no character in the safe range
        if (upperBound < lowerBound) {
            lowerBound = '\uffff';
            upperBound = '\0';
        }
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}
