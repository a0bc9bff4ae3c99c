/*
 * Builds an immutable map from domain strings to PublicSuffixType by parsing a compact, nested
 * text encoding. Each label in the text ends at one of '&', '?', '!', ':' or ','. Labels are
 * reversed and kept on a stack while their children are parsed. Every delimiter except '&' records
 * the joined stack as an entry, and '?' or ',' also closes the current level.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.Deque;

public final class PublicSuffixParser {
    public static final Joiner JOINER = Joiner.on("");

    /**
     * Concatenates the pieces with no separator before parsing, so a rule may span piece
     * boundaries.
     */
    public static ImmutableMap<String, PublicSuffixType> parseAll(CharSequence... lines) {
        return parse(JOINER.join(lines));
    }

    public static ImmutableMap<String, PublicSuffixType> parse(String data) {
        ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
        int init = 0;
        int limit = data.length();
        while (init < limit) {
            // Each top-level rule starts with an empty stack; its return value is how many
            // characters it consumed.
            init += parseRule(PublicSuffixRules.newArrayDeque(), data, init, builder);
        }
        return builder.build();
    }

    /**
     * Example: parsing "b:a?," from 0 stores "b" under ':', then recurses at 2 and stores "ab"
     * under '?'. The next char is ',', so the method returns 5.
     */
    public static int parseRule(Deque<CharSequence> labels, CharSequence data, int start, ImmutableMap.Builder<String, PublicSuffixType> builder) {
        int limit = data.length();
        int i = start;
        // If the text ends with no delimiter, c keeps the last char read, so no entry is added.
        // The starting value 0 covers empty text.
        char c = 0;
        while (i < limit) {
            c = data.charAt(i);
            if (c == '&' || c == '?' || c == '!' || c == ':' || c == ',') {
                break;
            }
            i++;
        }
        labels.push(reverse2(data.subSequence(start, i)));
        if (c == '!' || c == '?' || c == ':' || c == ',') {
            String domain = JOINER.join(labels);
            if (domain.length() > 0) {
                builder.put(domain, PublicSuffixType.fromCode(c));
            }
        }
        int i2 = i + 1;
        // After '?' or ',' the label has no children. Otherwise children are parsed until one is
        // followed by '?' or ','.
        if (c != '?' && c != ',') {
            while (i2 < limit) {
                i2 += parseRule(labels, data, i2, builder);
                if (data.charAt(i2) == '?' || data.charAt(i2) == ',') {
                    i2++;
                    break;
                }
            }
        }
        // Popping restores the parent's stack before control returns to it.
        labels.pop();
        return i2 - start;
    }

    public static CharSequence reverse2(CharSequence sequence) {
        return new StringBuilder(sequence).reverse();
    }
}
